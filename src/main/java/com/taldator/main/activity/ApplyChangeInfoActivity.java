/*
 * Loads the detail of an insurance order, shows its contact person's name as a single list row,
 * and opens an edit screen for that contact when the row is tapped. onCreate reads the order id
 * from the intent and binds views, then onStart calls getData every time the screen becomes
 * visible, so the data is fetched again after returning from the edit screen. getData shows a
 * loading dialog, and every response path dismisses it: the error callbacks directly, the success
 * path through showData. The row's tap listener is set only when some suborder has an editable
 * flag of "0".
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.PingAnInsuranceOrderRequestData;
import com.taldator.net.request.PingAnInsuranceOrderRequestVo;
import com.taldator.net.response.PinganChangeInfoBean;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

public class ApplyChangeInfoActivity extends BaseActivity {

    /**
     * Order id taken from the "tradeId" extra and sent as order_id; it is null when the extra is
     * absent.
     */
    private String         mTrade_id;
    private ImageView      mBackIma;
    private TextView       mSaveDataNumber;
    private TextView       mOutTimeStart;
    private TextView       mOutTimeEnd;
    private ListView       mListView;
    /**
     * Adapter backing list; each successful load clears it and adds exactly one entry, which may
     * be null.
     */
    private List<String> nameList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_info);
        // Must be read before onStart runs getData, which sends this id.
        mTrade_id = getIntent().getStringExtra("tradeId");
        initView();

    }

    private void initView() {
        mBackIma = (ImageView) findViewById(R.id.customerTitleBackImag);
        TextView title = (TextView) findViewById(R.id.customerTitleMiddleText);
        ImageView shareIma = (ImageView) findViewById(R.id.customerTitleRightImage);
        mSaveDataNumber = (TextView) findViewById(R.id.save_data_number);
        mOutTimeStart = (TextView) findViewById(R.id.out_time_start);
        mOutTimeEnd = (TextView) findViewById(R.id.out_time_end);
        mListView = (ListView) findViewById(R.id.list_view);

        // The share icon in the shared title bar is not used on this screen.
        shareIma.setVisibility(View.GONE);
        title.setText("信息修改");

        ImageView backIma =(ImageView)findViewById(R.id.customerTitleBackImag);
        backIma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the shown name is refreshed after the edit
        // screen closes.
        getData();
    }

    public void getData() {
        // Paired with dismissDialog in both callbacks and in showData; a path that skipped it
        // would leave the dialog up.
        showDialog();
        PingAnInsuranceOrderRequestVo pingAnInsuranceOrderRequestVo = new PingAnInsuranceOrderRequestVo();
        PingAnInsuranceOrderRequestData pingAnInsuranceOrderRequestData = new PingAnInsuranceOrderRequestData();

        // The request carries the logged-in user's id together with the order id.
        pingAnInsuranceOrderRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        pingAnInsuranceOrderRequestData.setOrder_id(mTrade_id);
        pingAnInsuranceOrderRequestVo.setData(pingAnInsuranceOrderRequestData);

        // The request object and the endpoint constant are combined into the URL that startNet
        // requests.
        String url = URL_U.assemURLPlusStringAppKey(this, pingAnInsuranceOrderRequestVo, Constants.GETANINSURANCEORDERDETAIL);

        // The response is parsed into PinganChangeInfoBean, which showData then checks for with
        // instanceof.
        UpdateResponseImpl impl = new UpdateResponseImpl(this, new ResponseListener() {

            @Override
            public void onResponse(ResponseVo responseVo) {
                // 100000 is the only code treated as success; any other code shows the server's
                // message instead.
                if (responseVo.getCode() == 100000) {
                    showData(responseVo);

                } else {
                    dismissDialog();
                    Toast_U.showToast(ApplyChangeInfoActivity.this, responseVo.getMessage());
                }

            }

            @Override
            public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
                dismissDialog();
                Toast_U.showToast(ApplyChangeInfoActivity.this, error.toString());

            }
        }, PinganChangeInfoBean.class, 2);
        impl.startNet(url);
    }

    private void showData(ResponseVo responseVo) {
        dismissDialog();
        // Any response that is not a PinganChangeInfoBean leaves the list unchanged; the dialog is
        // already dismissed by then.
        if (responseVo != null && responseVo instanceof PinganChangeInfoBean) {
            final PinganChangeInfoBean pinganChangeInfoBean = (PinganChangeInfoBean) responseVo;
            // The name falls back to null when data or contact_persons is missing, so the list
            // still gets one row with an empty name.
            String name = pinganChangeInfoBean.getData() != null && pinganChangeInfoBean.getData().getContact_persons() != null
                    ? pinganChangeInfoBean.getData().getContact_persons().getName_cn() : null;

            nameList.clear();
            nameList.add(name);

            // A new adapter is built on every load rather than notifying the old one.
            NameAdapter adapter = new NameAdapter(this, nameList);
            mListView.setAdapter(adapter);

            PinganChangeInfoBean.DataBean data = pinganChangeInfoBean.getData();
            if (data != null) {
                List<PinganChangeInfoBean.DataBean.SubordersBean> suborders = data
                        .getSuborders();
                // With no suborders, no tap listener is set during this load.
                if (suborders != null && suborders.size() > 0) {
                    // 最后一个 suborders
                    for (int i = 0; i < suborders.size(); i++) {
                        // Each matching suborder replaces the previous listener, so the last one
                        // with flag "0" wins. For flags "1", "0", "0", the third suborder's id is
                        // the one sent.
                        if (suborders.get(i).getIsCanEditor().equals("0")) {
                            final String suborder_id = suborders.get(i).getSuborder_id();

                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    // Re-checks the contact data at tap time, because the intent
                                    // passes that object as the "info" extra.
                                    if (pinganChangeInfoBean.getData() != null && pinganChangeInfoBean.getData().getContact_persons() != null) {
                                        Intent intent = new Intent(ApplyChangeInfoActivity.this, ChangeToubaopeopleInfoActivity.class);

                                        intent.putExtra("info", pinganChangeInfoBean.getData().getContact_persons());
                                        intent.putExtra(Constants.key_suborder_id, suborder_id);
                                        startActivity(intent);
                                    }

                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter that shows each string in a key_value_layout row with the time hidden and the "more"
     * arrow visible.
     */
    class NameAdapter extends BaseAdapter {
        private Context        mContext;
        private List<String> list;

        public NameAdapter(Context mContext, List<String> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id, since the strings carry no id of their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered, and caches its child views in
            // a ViewHolder stored as the tag.
            if (view == null) {
                view = View.inflate(mContext, R.layout.key_value_layout, null);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.time = (TextView) view.findViewById(R.id.save_data_number);
                holder.moreIma = (ImageView) view.findViewById(R.id.more_ima);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Visibility is reset on every bind because a recycled row keeps whatever state it had
            // before.
            holder.time.setVisibility(View.GONE);
            holder.moreIma.setVisibility(View.VISIBLE);
            holder.name.setText(list.get(i));

            return view;
        }

    }

    /**
     * Holds the three child views of one row so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        TextView name;
        TextView time;
        ImageView moreIma;
    }
}
