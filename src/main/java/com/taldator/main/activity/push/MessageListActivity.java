/*
 * Shows the signed-in account's push messages and lets the user open or delete them. onCreate
 * builds the views and calls GetMessageList(0); its results come back in onHttpSuccess or
 * onHttpError. List data tagged FLAG_GET_LIST through HttpDataTask is handled in
 * onHttpRequestSuccess. Single deletes (long press or swipe menu callback) and bulk deletes (edit
 * mode) all go through ReportMessageStateUtils.changeState(2, ...), and onStateChange requests the
 * list again from offset 0 on success. Tapping a row marks it read and passes its message to
 * PushLoader. A progress dialog is shown before these requests and dismissed in their callbacks.
 */
package com.taldator.main.activity.push;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.push.MessageCenterListAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.push.PushLoader;
import com.taldator.main.push.PushMessageBean;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.message.ReportMessageStateUtils;
import com.taldator.main.view.swipemenulistview.SwipeMenu;
import com.taldator.main.view.swipemenulistview.SwipeMenuCreator;
import com.taldator.main.view.swipemenulistview.SwipeMenuItem;
import com.taldator.main.view.swipemenulistview.SwipeMenuListView;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.push.GetPushMessageListRequestVo;
import com.up.freetrip.domain.param.response.push.GetPushMessageListResponseVo;
import com.up.freetrip.domain.push.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */
public class MessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener, OnTaskFinishListener, ReportMessageStateUtils.OnStateChangeListener, PushLoader.OnPushLoadListener, View.OnClickListener,OnHttpFinishListener {

    /**
     * A plain ListView showing message rows; mAdapter, created in findViews, supplies its data.
     */
    private ListView mPullToRefreshListView;
    private MessageCenterListAdapter mAdapter;
    private Context mContext;
    /**
     * Tag given to HttpDataTask and compared in onHttpRequestSuccess. Because flag there is an
     * int, == unboxes this Integer and compares values, not references.
     */
    private static final Integer FLAG_GET_LIST = 2410;
    private ImageButton backImgBtn;
    /**
     * Row position of the most recent single delete, written before changeState is called.
     */
    private int mPosition;
    /**
     * Its text, "编辑" or "取消", is the edit-mode state that onClick reads and flips.
     */
    private TextView titleRightTextView;


    private TextView tv_select_all;
    private TextView tv_delete;
    /**
     * Bottom bar holding the select-all and delete buttons; onClick shows it only while edit mode
     * is on.
     */
    private RelativeLayout rl_bottom;



    /**
     * findViews must run before GetMessageList, because the response callbacks call
     * mAdapter.addDatas and mAdapter is created inside findViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_message_list);
        findViews();
        showDialog();
        GetMessageList(0);
    }

    /**
     * Runs each time the activity becomes visible, so the screen view is reported again after
     * returning from a detail page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("message_center");
    }


    /**
     * Sets up the title bar through TopContent_U and routes the back button, edit toggle,
     * select-all and delete taps to onClick. It also installs the long-press delete confirmation
     * and attaches the adapter.
     */
    protected void findViews() {
        TopContent_U.setTopCenterTitleTextView(this,"我的消息");

        titleRightTextView = TopContent_U.setTopRightTitleTextView(this,"编辑");
        titleRightTextView.setTextColor(Color.parseColor("#3C92FD"));
        titleRightTextView.setTextSize(15);
        titleRightTextView.setOnClickListener(this);

        backImgBtn = TopContent_U.setTopLeftImageView(this);
        backImgBtn.setOnClickListener(this);

        tv_select_all=(TextView)findViewById(R.id.tv_select_all);
        tv_delete=(TextView)findViewById(R.id.tv_delete);
        rl_bottom=(RelativeLayout)findViewById(R.id.rl_bottom);
        tv_delete.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);

        mPullToRefreshListView = (ListView) findViewById(R.id.activityMessageListView);
        mPullToRefreshListView.setOnItemClickListener(this);

        // Returning true consumes the long press, so onItemClick does not also fire and open the
        // message.
        mPullToRefreshListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                MyDialog dialog = Dialog_U.showHintDialog(MessageListActivity.this,"","确认删除此消息","确认","取消");
                dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                    @Override
                    public void setOnLeftClickListener(MyDialog dialog) {
                        showDialog();
                        mPosition = position;
                        PushMessage message = ((PushMessageBean) mAdapter.getItem(position)).getPushMessage();
                        long pushId = message.getPushId();
                        ReportMessageStateUtils reportMessageStateUtils = new ReportMessageStateUtils();
                        reportMessageStateUtils.setListener(MessageListActivity.this);
                        reportMessageStateUtils.changeState(2, pushId);
                        dialog.dismiss();
                    }

                    @Override
                    public void setOnRightClickListener(MyDialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            }
        });

        // 创建左滑删除菜单
        setUpMenu();
        mAdapter = new MessageCenterListAdapter(mContext);
        mPullToRefreshListView.setAdapter(mAdapter);
    }

    private void setUpMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                addSwipeMenuItem(mContext, menu, 53);
            }
        };
    }

    /**
     * The width is given in dp and converted with DensityUtils.dip2px, so 53 becomes about 159 px
     * on a 3x density screen.
     */
    private void addSwipeMenuItem(Context context, SwipeMenu menu, int width) {
        SwipeMenuItem item2 = new SwipeMenuItem(context);
        item2.setBackground(new ColorDrawable(getResources().getColor(R.color.red_ff5a5f)));
        item2.setWidth(DensityUtils.dip2px(mContext,width));
        item2.setTitle("删除");
        item2.setTitleColor(getResources().getColor(R.color.white));
        item2.setTitleSize(17);
        menu.addMenuItem(item2);
    }

    /**
     * POSTs to /push/msgs with accountId, start and count 50. The FLAG_GET_LIST tag makes
     * onHttpRequestSuccess parse the reply as a list.
     */
    private void inflateData(int start) {
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, "/push/msgs", mContext, FLAG_GET_LIST);
        task.addParam("accountId", LoginServer_U.getInstance(mContext).getUserId());
        task.addParam("start", start);
        task.addParam("count", 50);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    /**
     * When the network is unavailable, only a toast is shown and no request is sent.
     */
    private void GetMessageList(int start) {
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            GetPushMessageListRequestVo requestVo = new GetPushMessageListRequestVo();
            GetPushMessageListRequestVo.GetPushMessageListRequestData data = new GetPushMessageListRequestVo.GetPushMessageListRequestData();
            // Long.parseLong throws NumberFormatException if the stored user id is not numeric.
            data.accountId = Long.parseLong(LoginServer_U.getInstance(mContext).getUserId());
            data.count = 1000;
            data.start = start;

            requestVo.data = data;
            String url = URL_U.assemURLFreeTripWithEncrypt(mActivity,requestVo, requestVo.uri);
            // This activity is passed in and implements OnHttpFinishListener, whose callbacks are
            // onHttpSuccess and onHttpError.
            new FreeTripResponseImpl(this, this, GetPushMessageListResponseVo.class, requestVo).startNet(url, "utf-8",true);

        } else {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /**
     * Sends the analytics event, then marks the row read in the adapter before loading its detail,
     * so the read state appears right away. PushLoader gets false as its third argument here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        GoogleGTM_U.sendV3event("message_center","message_center_detail_entrance","message_entrance",0L);//添加统计
        PushMessageBean item = (PushMessageBean) mAdapter.getItem(position);
        PushMessage message = item.getPushMessage();
        if (item != null) {
            showDialog();
            mAdapter.setReadState(position, true);
            PushLoader pushLoader = new PushLoader(mContext, MessageListActivity.this, false);
            pushLoader.load(message);

        } else {
            ToastUtils.toastDetails(mContext, getString(R.string.pois_op_error));
        }
    }

    /**
     * Only dismisses the dialog, so the list stays open, unlike in ActivityDispatcher.
     */
    @Override
    public void onLoadFinish(PushMessage message) {
        dismissDialog();
    }

    /**
     * Same delete flow as the long-press confirm button, but with no confirmation dialog.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        showDialog();
        mPosition = position;
        PushMessage message = ((PushMessageBean) mAdapter.getItem(position)).getPushMessage();
        long pushId = message.getPushId();
        ReportMessageStateUtils reportMessageStateUtils = new ReportMessageStateUtils();
        reportMessageStateUtils.setListener(this);
        reportMessageStateUtils.changeState(2, pushId);
        return false;
    }

    /**
     * On success the dialog is dismissed and shown again at once, because a fresh list request
     * starts from offset 0. On failure a generic error toast is shown.
     */
    @Override
    public void onStateChange(boolean success) {
        dismissDialog();
        if (success) {
            showDialog();
            GetMessageList(0);
        } else {
            ToastUtils.toastDetails(mContext, getString(R.string.pois_op_error));
        }
    }


    /**
     * data must be a String and tag an Integer, or the casts throw ClassCastException. An empty
     * result leaves the adapter unchanged. Otherwise the JSON array is parsed into PushMessage
     * objects, each wrapped in a PushMessageBean.
     */
    @Override
    public void onHttpRequestSuccess(int type, int code, Object data, Object tag) {
        dismissDialog();
        String result = (String) data;
        int flag = (Integer)tag;
        if (flag == FLAG_GET_LIST && !TextUtils.isEmpty(result)) {
            PushMessage[] messages = (PushMessage[])JsonUtils.json2bean(result, PushMessage[].class);
            ArrayList<PushMessageBean> list = new ArrayList<PushMessageBean>();
            List<PushMessage> originList = JsonUtils.arr2List(messages);
            for (int i = 0; i < originList.size(); i++) {
                PushMessageBean bean = new PushMessageBean();
                bean.setPushMessage(originList.get(i));
                list.add(bean);
            }
            mAdapter.addDatas(list);
        }
    }

    @Override
    public void onHttpRequestFailed(int type, int code, Object data, Object tag) {
        dismissDialog();
    }


    /**
     * Dispatches on the id of the tapped view; ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.tv_select_all:
                // The label doubles as the state. "全部选择" selects every row and relabels to "取消全选";
                // any other text clears the selection and restores "全部选择".
                if(tv_select_all.getText().equals("全部选择")){
                    mAdapter.selectAll(true);
                    tv_select_all.setText("取消全选");
                }else{
                    mAdapter.selectAll(false);
                    tv_select_all.setText("全部选择");
                }
                break;
            case R.id.tv_delete:
                // Collects the pushIds of checked beans as strings and serializes them with Gson,
                // so ids 12 and 15 become ["12","15"]. This JSON string goes to the String
                // overload of changeState. With nothing checked, "[]" is sent. The date format set
                // on Gson has no effect here, because only strings are written.
                List<PushMessageBean> pushMessageBeans =  mAdapter.getAllMessage();
                List<String> deleteList = new ArrayList<>();
                for(int i=0;i<pushMessageBeans.size();i++){
                    if(pushMessageBeans.get(i).isCkecked()){
                        deleteList.add(String.valueOf(pushMessageBeans.get(i).getPushMessage().getPushId()));
                    }
                }
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                String jsonBean = gson.toJson(deleteList);

                ReportMessageStateUtils reportMessageStateUtils=new ReportMessageStateUtils();
                reportMessageStateUtils.setListener(MessageListActivity.this);
                reportMessageStateUtils.changeState(2,jsonBean);
                break;
            case R.id.top_title_right_textView:
                // "编辑" turns on the adapter's delete display and shows the bottom bar. "取消"
                // reverses both; INVISIBLE hides the bar but keeps its layout space.
                if(titleRightTextView.getText().equals("编辑")){
                    titleRightTextView.setText("取消");
                    mAdapter.setDeleteShow(true);
                    rl_bottom.setVisibility(View.VISIBLE);
                }else if(titleRightTextView.getText().equals("取消")){
                    titleRightTextView.setText("编辑");
                    mAdapter.setDeleteShow(false);
                    rl_bottom.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Only code 100000 counts as success, and only a GetPushMessageListResponseVo body is handled.
     * A null or empty message list leaves the adapter as it is. Each entry is cast to PushMessage
     * and wrapped in a PushMessageBean. Any other code shows the error toast.
     */
    @Override
    public void onHttpSuccess(ResponseVo body, RequestVo request) {

        dismissDialog();
        if (body.getCode() == 100000) {
            if (body instanceof GetPushMessageListResponseVo) {
                GetPushMessageListResponseVo.GetPushMessageListResponseData data = ((        GetPushMessageListResponseVo)body).getData();
                if (data != null && data.getMessageList() != null &&data.getMessageList().size() > 0) {
                    ArrayList<PushMessageBean> list = new ArrayList<>();
                    for (int i = 0; i < data.getMessageList().size(); i++) {
                        PushMessageBean bean = new PushMessageBean();
                        bean.setPushMessage((PushMessage) data.getMessageList().get(i));
                        list.add(bean);
                    }
                    mAdapter.addDatas(list);
                }
            }
        }else{
            toastError();
        }
    }

    /**
     * Network or parse failures end the same way as a non-success code: the dialog closes and the
     * error toast is shown.
     */
    @Override
    public void onHttpError(ResponseVo body, VolleyError error, RequestVo request) {
        dismissDialog();
        toastError();
    }
}
