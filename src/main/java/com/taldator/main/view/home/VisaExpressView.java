/*
 * A RelativeLayout that shows an order's courier entries in two lists and lets the user edit a
 * tracking number. setOrder must run first: it stores the order, trade id and listener, then
 * splits the order's courier list by status into two adapters and toggles the sections and
 * dividers. Tapping an entry's change area opens a dialog, and confirming sends an update request
 * whose result comes back through onResponse. A successful update is passed to the listener rather
 * than applied here, and the fill-number button opens a web activity for the same order.
 */
package com.taldator.main.view.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.order.UpdateExpressNoRequestVo;
import com.taldator.net.request.order.UpdateExpressRequestData;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.order.UpdateExpressNoResponseVo;
import com.taldator.net.response.order.VisaExpressInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.visaroom3.ExpressWebActivity;

import java.util.ArrayList;

public class VisaExpressView extends RelativeLayout implements View.OnClickListener,OnResponseListener{
    private TextView tv_tips_bottom,tv_tips,tv_fill_express_no;
    private LinearLayout ll_bottom,ll_express_received,ll_express_unreceived;
    private CompanyListView lv_express_reveived,lv_express_unreveived;
    private Context mContext;
    private View v_top_line;
    private ExpressInfoAdapter receivedAdapter;
    private ExpressInfoAdapter unReceivedAdaper;
    /**
     * Rebuilt on each setOrder that reaches the split: entries whose status is "1" go to
     * unreceivedList and all others to receivedList.
     */
    private ArrayList<VisaExpressInfo> receivedList,unreceivedList;
    private View view_xuxian;
    /**
     * Stored only to be handed back to the listener after a successful update, so the caller can
     * tell which trade changed.
     */
    private String tradeId;
    private SubOrderInfo subOrderInfo;
    /**
     * Must be non-null by the time an update succeeds, because onResponse calls it without a
     * check.
     */
    private onExpressNoteChangeListener listener;
    private LayoutInflater mInflater;
    /**
     * Held from construction but not used anywhere in this view; requests go through
     * UpdateResponseImpl instead.
     */
    private DataTransfer mDataTransfer;

    /**
     * The shorter constructors chain down to the three-argument one so inflation and the
     * DataTransfer lookup happen once whatever path creates the view.
     */
    public VisaExpressView(Context context) {
        this(context, null);
    }

    public VisaExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisaExpressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        initView();

    }
    public void setOrder(SubOrderInfo subOrderInfo ,String tradeId,onExpressNoteChangeListener listener ){
        this.tradeId=tradeId;
        this.listener=listener;
        this.subOrderInfo=subOrderInfo;
        // A timeline type of "3" hides the bottom bar that holds the fill-number button; any other
        // value shows it, and a null type id would throw here.
        if(subOrderInfo.getTimeline_type_id().equals("3")){
            ll_bottom.setVisibility(View.GONE);
        }else{
            ll_bottom.setVisibility(View.VISIBLE);
        }

        if(subOrderInfo.getExpressList()==null||subOrderInfo.getExpressList()==null){
            ll_express_received.setVisibility(View.GONE);
            ll_express_unreceived.setVisibility(View.GONE);
            view_xuxian.setVisibility(View.GONE);
            v_top_line.setVisibility(View.GONE);
        }else{
            // drop entries without an id
            for(int i=0;i<subOrderInfo.getExpressList().size();i++){
                if(TextUtils.isEmpty(subOrderInfo.getExpressList().get(i).getId())){
                    subOrderInfo.getExpressList().remove(i);
                    i--;
                }
            }
            // An express status of "1" hides every courier section and both dividers, whatever the
            // list holds.
            if(subOrderInfo.getExpressStatus()!=null&&subOrderInfo.getExpressStatus().equals("1")){
                ll_express_received.setVisibility(View.GONE);
                ll_express_unreceived.setVisibility(View.GONE);
                view_xuxian.setVisibility(View.GONE);
                v_top_line.setVisibility(View.GONE);

            }else{
                // An empty list after filtering hides both sections and the dashed divider but
                // leaves v_top_line as it was.
                if(subOrderInfo.getExpressList()==null||subOrderInfo.getExpressList().size()<=0){
                    ll_express_received.setVisibility(View.GONE);
                    ll_express_unreceived.setVisibility(View.GONE);
                    view_xuxian.setVisibility(View.GONE);
                }else{
                    receivedList=new ArrayList<VisaExpressInfo>();
                    unreceivedList=new ArrayList<VisaExpressInfo>();
                    // Continuing the example, B with status "1" goes to unreceivedList and C with
                    // status "2" to receivedList. Both sections then show, tv_tips appears and
                    // v_top_line is made visible. getStatus() must be non-null here.
                    for(int i=0;i<subOrderInfo.getExpressList().size();i++){
                        if(subOrderInfo.getExpressList().get(i).getStatus().equals("1")){
                            unreceivedList.add(subOrderInfo.getExpressList().get(i));
                        }else{
                            receivedList.add(subOrderInfo.getExpressList().get(i));
                        }
                    }
                    if(receivedList.size()>0){
                        tv_tips.setVisibility(View.VISIBLE);
                        ll_express_received.setVisibility(View.VISIBLE);
                        // A new adapter is built on every call rather than updated, so each
                        // setOrder fully replaces what the list shows.
                        receivedAdapter=new ExpressInfoAdapter(receivedList);
                        lv_express_reveived.setAdapter(receivedAdapter);
                    }else{
                        ll_express_received.setVisibility(View.GONE);
                        view_xuxian.setVisibility(View.GONE);
                    }

                    if(unreceivedList.size()>0){
                        ll_express_unreceived.setVisibility(View.VISIBLE);
                        unReceivedAdaper=new ExpressInfoAdapter(unreceivedList);
                        lv_express_unreveived.setAdapter(unReceivedAdaper);
                        v_top_line.setVisibility(View.VISIBLE);
                    }else{
                        ll_express_unreceived.setVisibility(View.GONE);
                        view_xuxian.setVisibility(View.GONE);
                        v_top_line.setVisibility(View.GONE);
                    }
                }

            }
        }

    }




    /**
     * Inflates into this view with attach set to true, so rootView is this layout and every lookup
     * below searches its children.
     */
    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_visa_express_layout,
                this, true);
        tv_tips = (TextView) rootView.findViewById(R.id.tv_tips);
        tv_tips_bottom = (TextView) rootView.findViewById(R.id.tv_tips_bottom);
        tv_fill_express_no = (TextView) rootView.findViewById(R.id.tv_fill_express_no);
        ll_express_received = (LinearLayout) rootView.findViewById(R.id.ll_express_received);
        ll_express_unreceived = (LinearLayout) rootView.findViewById(R.id.ll_express_unreceived);
        lv_express_reveived = (CompanyListView) rootView.findViewById(R.id.lv_express_reveived);
        lv_express_unreveived = (CompanyListView) rootView.findViewById(R.id.lv_express_unreveived);
        ll_bottom= (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        view_xuxian=rootView.findViewById(R.id.view_xuxian);
        v_top_line=rootView.findViewById(R.id.v_top_line);
        dealClick();
    }
    private void dealClick() {
        tv_fill_express_no.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Reads subOrderInfo, so setOrder must have run before the button is tapped or this
        // throws.
        switch (v.getId()) {
            case R.id.tv_fill_express_no:
                Intent intent=new Intent();
                // The web activity gets the order's type, order id and product id under the extra
                // keys it expects; nothing is returned to this view.
                intent.setClass(mContext, ExpressWebActivity.class);
                intent.putExtra("roomtype",subOrderInfo.getType());
                intent.putExtra("sub_order_sn",subOrderInfo.getOrder_id());
                intent.putExtra("pack_id",subOrderInfo.getProduct_id());
                mContext.startActivity(intent);
                break;

            default:
                break;
        }
    }



    /**
     * Backs both lists. The same row layout serves both statuses, and getView switches which parts
     * and which time it shows.
     */
    private class ExpressInfoAdapter extends BaseAdapter {
        private ArrayList<VisaExpressInfo> mValues;
        public ExpressInfoAdapter(ArrayList<VisaExpressInfo> mValues) {
            this.mValues = mValues;
        }
        public void update(ArrayList<VisaExpressInfo> mValues) {
            this.mValues = mValues;
            notifyDataSetChanged();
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
        /**
         * Uses the view-holder pattern: a new row is inflated and its children cached in the tag
         * only when convertView is null, and recycled rows reuse the cached children.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_visa_express_layout, null);
                holder.tv_express_no = (TextView) convertView.findViewById(R.id.tv_express_no);
                holder.tv_express_time = (TextView) convertView.findViewById(R.id.tv_express_time);
                holder.ll_change  =(LinearLayout)convertView.findViewById(R.id.ll_change);
                holder.ll_unchange =(LinearLayout)convertView.findViewById(R.id.ll_unchange);
                holder.view_xuxian = convertView.findViewById(R.id.view_xuxian);
                holder.tv_title=(TextView)convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            final VisaExpressInfo info = mValues.get(position);
            // Status "1" rows show the change area with the creation time. The click listener is
            // set again on every bind so a recycled row always edits the entry it now shows.
            if(info.getStatus().equals("1")){//已发出
                holder.ll_unchange.setVisibility(View.GONE);
                holder.ll_change.setVisibility(View.VISIBLE);
                holder.tv_express_time.setText(Date_U.getStringData(info.getCreate_time(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd HH:mm:ss"));
                holder.tv_title.setText("关联时间：");
                holder.ll_change.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeExpressnoDialog(info);
                    }
                });
            }else{
                holder.ll_unchange.setVisibility(View.GONE);
                holder.ll_change.setVisibility(View.GONE);
                holder.tv_title.setText("签收时间：");
                holder.tv_express_time.setText(Date_U.getStringData(info.getSign_time(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd HH:mm:ss"));
            }



            // Hides the dashed separator under the last row only, so a single-item list shows
            // none.
            if (position == getCount() - 1) {
                holder.view_xuxian.setVisibility(View.GONE);
            } else {
                holder.view_xuxian.setVisibility(View.VISIBLE);
            }
            holder.tv_express_no.setText(info.getExpress_no());
            return convertView;
        }
        class ViewHolder {
            TextView tv_express_no;
            TextView tv_express_time,tv_title;
            LinearLayout ll_change,ll_unchange;
            View view_xuxian;
        }
    }

    /**
     * Builds the edit dialog from its own layout, prefilled with the current number and the raw
     * creation time, which is not reformatted as it is in the row.
     */
    private void changeExpressnoDialog(final VisaExpressInfo info) {

        final View inflate = View.inflate(mContext,R.layout.dialog_change_express_no_layout, null);
        TextView suretext=(TextView)inflate.findViewById(R.id.sure_text);
        TextView cancle=(TextView)inflate.findViewById(R.id.cancel_text);
        final TextView tv_times=(TextView)inflate.findViewById(R.id.tv_times);
        final EditText et_express_no=(EditText) inflate.findViewById(R.id.et_express_no);

        et_express_no.setText(info.getExpress_no());
        tv_times.setText(info.getCreate_time());



        final Dialog dialog = Dialog_U.itofferDialog(mContext, inflate);
        // Casts the view's context to the host activity, so this view must be created with a
        // BaseFragmentActivity context or opening the dialog throws.
        final BaseFragmentActivity context = (BaseFragmentActivity) mContext;
        Window window = context.getWindow();
        window.getAttributes();
        // Sets the soft-input mode on the host activity's window, not on the dialog, and the
        // setting remains after the dialog closes.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        suretext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the dialog open and shows a toast; only a non-empty number
                // dismisses it and starts the request.
                if(TextUtils.isEmpty(et_express_no.getText().toString())){
                    Toast_U.showToast(mContext,"快递号码不能为空！");

                }else{
                    dialog.dismiss();
                    updateExpressNo(info,et_express_no.getText().toString());
                }
            }
        });
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * The request carries the new number, the entry's id, the logged-in user's id and the order
     * id. This view is registered as the response callback, so the result arrives in onResponse or
     * onErrorResponse.
     */
    private void updateExpressNo(VisaExpressInfo info,String no) {
        UpdateExpressNoRequestVo updateExpressNoRequestVo=new UpdateExpressNoRequestVo();
        UpdateExpressRequestData data=new UpdateExpressRequestData();
        data.setExpress_no(no);
        data.setId(info.getId());
        data.setUid(LoginServer_U.getInstance(mContext).getUserId());
        data.setOrder_id(subOrderInfo.getOrder_id());
        updateExpressNoRequestVo.setData(data);
        String url= URL_U.assemURLPlusStringAppKey(mContext, updateExpressNoRequestVo, Constants.UPDATE_EXPRESS_NO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, updateExpressNoRequestVo, UpdateExpressNoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        if(responseVo instanceof UpdateExpressNoResponseVo){
            // The code 100000 is treated as success; the returned entry is passed to the listener
            // with the trade and order ids, and a null entry is silently ignored.
            if(responseVo.getCode()==100000){
                VisaExpressInfo data=((UpdateExpressNoResponseVo) responseVo).getData();
                if(data!=null){
                    listener.onChnage(tradeId,subOrderInfo.getOrder_id(),data);
                }

            }else{
                Toast_U.showToast(mContext,responseVo.getMessage());
            }
        }
    }
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Only failures of the express-number request are reported; errors from other request
        // types reach this method but are ignored.
        if(requestVo instanceof UpdateExpressNoRequestVo){
            Toast_U.showToast(mContext,"网络异常，快递号码修改失败，请重试！");
        }
    }


    /**
     * Implemented by the caller to receive the updated entry; this view never refreshes its own
     * lists after an edit.
     */
    public interface onExpressNoteChangeListener{
        void onChnage(String tradeId,String orderId,VisaExpressInfo data);
    }



}
