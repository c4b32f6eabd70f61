/*
 * Fetches the signed-in user's bargain orders and lists them in a RecyclerView. Every time the
 * screen becomes visible, onStart runs getData, which shows a progress dialog and starts an
 * asynchronous request with this activity as its listener. onResponse or onErrorResponse then
 * closes the dialog. On a successful reply, onResponse refills the shared orlerList and either
 * builds the adapter or refreshes it. onDestroy stops the adapter's timers.
 */
package com.taldator.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.MyBragainOrdetlistAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.BargainOrlderlistData;
import com.taldator.net.request.BargainOrlderlistVo;
import com.taldator.net.response.MyBragainOrderlistResData;
import com.taldator.net.response.MyBragainOrderlistResVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

public class MyBragainOrdetlistActivity extends BaseActivity implements View.OnClickListener,ResponseListener {

    private ImageView mBarBack;
    private RecyclerView mBragainRecycle;
    private MyBragainOrdetlistAdapter mMyBragainOrdetlistAdapter;
    /**
     * Cleared and refilled in place on each successful response, never reassigned, so the adapter
     * keeps the same list object it was first given.
     */
    private List<MyBragainOrderlistResData> orlerList=new ArrayList<MyBragainOrderlistResData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybragainlist);
        initView();
    }

    private void initView() {
        mBarBack=(ImageView) findViewById(R.id.bar_back);
        mBragainRecycle=(RecyclerView) findViewById(R.id.bragain_recycle);
        mBarBack.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the fetch in onStart rather than onCreate reloads the list each time the user
        // comes back to this screen.
        getData();
    }

    /**
     * 获取数据列表
     */
    public void getData() {
        // With no network, only a toast appears; no dialog is shown, so no dismissal is needed.
        if(NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            BargainOrlderlistVo bargainOrlderlistVo=new BargainOrlderlistVo();
            BargainOrlderlistData bargainOrlderlistData=new BargainOrlderlistData();
            // The request carries only the user id taken from the login helper, so the server
            // decides which orders belong in the list.
            bargainOrlderlistData.setUid(LoginServer_U.getInstance(this).getUserId());
            bargainOrlderlistVo.setData(bargainOrlderlistData);
            String url=URL_U.assemURLPlusStringAppKey(this,bargainOrlderlistVo,Constants.GET_BARGAIN_ORDER_LIST,2);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(this, this,MyBragainOrderlistResVo.class,2);
            updateResponse.startNet(url);
        }else {
            Toast_U.showToast(this,R.string.net_work_error_str);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_back:
                onBackPressed();
            break;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // The dialog is dismissed before the type and code checks, so it closes even when the
        // reply is ignored.
        dismissDialog();
        if(responseVo instanceof MyBragainOrderlistResVo){
            MyBragainOrderlistResVo myBragainListResvo=(MyBragainOrderlistResVo)responseVo;
            // Only code 100000 is treated as success; any other code, or a null data list, leaves
            // the current list and views untouched.
            if(100000==myBragainListResvo.getCode()){
                if(null!=myBragainListResvo.getData()){
                    orlerList.clear();
                    orlerList.addAll(myBragainListResvo.getData());
                    if(orlerList.size()>0){
                        // The layout manager and adapter are attached once, on the first non-empty
                        // result; later results only call notifyDataSetChanged.
                        if(null==mMyBragainOrdetlistAdapter){
                            mMyBragainOrdetlistAdapter=new MyBragainOrdetlistAdapter(this,orlerList);
                            LinearLayoutManager manager = new LinearLayoutManager(this);
                            mBragainRecycle.setLayoutManager(manager);
                            mBragainRecycle.setAdapter(mMyBragainOrdetlistAdapter);
                        }else
                            mMyBragainOrdetlistAdapter.notifyDataSetChanged();
                    }else if(null!=mMyBragainOrdetlistAdapter){
                        mMyBragainOrdetlistAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers owned by the adapter are cancelled here so they do not keep running after the
        // screen is gone.
        if(null!=mMyBragainOrdetlistAdapter) {
            mMyBragainOrdetlistAdapter.cancelAllTimers();
            mMyBragainOrdetlistAdapter=null;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
    }
}
