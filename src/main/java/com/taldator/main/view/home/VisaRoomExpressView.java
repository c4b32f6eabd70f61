/*
 * Shows the courier shipments linked to one visa order and lets the user correct a tracking
 * number. The view inflates its layout and wires two buttons in the constructor, and setData must
 * be called afterwards to fill it. setData copies the shipments whose status matches the current
 * mode into a list that an inner adapter renders. The adapter reads the outer isReceied flag to
 * choose how each row looks. A row's change button opens a dialog, which sends an update request;
 * a successful response reaches the host through OnExpressNoteChangeListener.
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.AsymmetricGridView.Utils;
import com.taldator.main.R;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.order.UpdateExpressNoRequestVo;
import com.taldator.net.request.order.UpdateExpressRequestData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.order.UpdateExpressNoResponseVo;
import com.taldator.net.response.order.VisaExpressExtra;
import com.taldator.net.response.order.VisaExpressInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.visaroom3.ExpressWebActivity;
import com.taldator.visaroom3.PrePareWebActivity;
import com.taldator.visaroom3.VisaRoom3Activity;

import java.util.ArrayList;

/**
 * Acts as its own click and network listener, so both button taps and request results come back
 * into this same instance.
 */
public class VisaRoomExpressView extends RelativeLayout implements View.OnClickListener, OnResponseListener {
    private DataTransfer mDataTransfer;
    private Context mContext;
    private LayoutInflater mInflater;
    private TextView tv_goto_metails, tv_goto_express;
    private TextView tv_title;
    private LinearLayout ll_express_received, ll_bottom;
    private CompanyListView lv_express_reveived;
    /**
     * Holds only the entries filtered in setData, not the full list from visaExpressExtra; the
     * adapter displays exactly this list.
     */
    private ArrayList<VisaExpressInfo> receivedList;
    private ExpressInfoAdapter receivedAdapter;
    private VisaExpressExtra visaExpressExtra;
    private String orderId, type;
    /**
     * Read by the adapter on every getView call, so the mode set in setData also decides how each
     * row is drawn.
     */
    private boolean isReceied;
    private OnExpressNoteChangeListener listener;

    public VisaRoomExpressView(Context context) {
        this(context, null);
    }

    public VisaRoomExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs here so the child views exist before setData touches them.
     */
    public VisaRoomExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        initView();
    }

    /**
     * Stores all arguments in fields that later clicks and callbacks use, then rebuilds
     * receivedList from scratch, so calling it again replaces earlier entries instead of adding to
     * them.
     */
    public void setData(VisaExpressExtra visaExpressExtra, String orderID, String type, boolean isReceied, OnExpressNoteChangeListener listener) {
        this.listener = listener;
        this.visaExpressExtra = visaExpressExtra;
        this.orderId = orderID;
        this.type = type;
        this.isReceied = isReceied;
        receivedList = new ArrayList<>();
        // Received view lists status "2" items, otherwise status "1" items
        if (isReceied) {
            ll_bottom.setVisibility(View.GONE);
            if (TextUtils.isEmpty(visaExpressExtra.getText())) {
                tv_title.setText("示例旅行已签收，订单专员正在处理中");
            } else {
                tv_title.setText(visaExpressExtra.getText());
            }
            // A null list is checked on every pass and ends the loop at once, leaving receivedList
            // empty. For statuses ["1","2","1"], received mode keeps one entry and the other mode
            // keeps two.
            for (int i = 0; visaExpressExtra.getList() != null && i < visaExpressExtra.getList().size(); i++) {
                if (visaExpressExtra.getList().get(i).getStatus().equals("2"))
                    receivedList.add(visaExpressExtra.getList().get(i));
            }
        } else {
            for (int i = 0; visaExpressExtra.getList() != null && i < visaExpressExtra.getList().size(); i++) {
                if (visaExpressExtra.getList().get(i).getStatus().equals("1"))
                    receivedList.add(visaExpressExtra.getList().get(i));
            }
        }

        // Tests the unfiltered list, so even entries hidden by the status filter change this
        // button's text and padding.
        if (visaExpressExtra.getList() != null && visaExpressExtra.getList().size() > 0) {
            tv_goto_express.setPadding(Utils.dpToPx(mContext, 10), Utils.dpToPx(mContext, 9), Utils.dpToPx(mContext, 10), Utils.dpToPx(mContext, 9));
            tv_goto_express.setText("如您分开邮寄，可继续填写");
        }

        // When nothing passed the filter, the whole section is hidden, so the list never shows as
        // an empty block.
        if (receivedList.size() > 0) {
            receivedAdapter = new ExpressInfoAdapter(receivedList);
            lv_express_reveived.setAdapter(receivedAdapter);
            ll_express_received.setVisibility(View.VISIBLE);
        } else {
            ll_express_received.setVisibility(View.GONE);
        }

    }

    private void initView() {
        // With attachToRoot true the layout becomes a child of this view, and the returned view is
        // this view itself, so the lookups below search its children.
        View view = mInflater.inflate(R.layout.view_visaroom_express_layout, this, true);
        tv_goto_metails = (TextView) view.findViewById(R.id.tv_goto_metails);
        tv_goto_express = (TextView) view.findViewById(R.id.tv_goto_express);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ll_express_received = (LinearLayout) view.findViewById(R.id.ll_express_received);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);

        lv_express_reveived = (CompanyListView) view.findViewById(R.id.lv_express_reveived);

        dealClick();
    }

    private void dealClick() {
        tv_goto_express.setOnClickListener(this);
        tv_goto_metails.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_metails:
                Intent intent = new Intent();
                intent.setClass(mContext, PrePareWebActivity.class);
                // Both buttons pass the same extras, keyed "sub_order_sn" and "roomtype", taken
                // from the fields set in setData.
                intent.putExtra("sub_order_sn", orderId);
                intent.putExtra("roomtype", type);

                mContext.startActivity(intent);
                break;
            case R.id.tv_goto_express:
                Intent express_intent = new Intent();
                express_intent.setClass(mContext, ExpressWebActivity.class);
                express_intent.putExtra("roomtype", type);
                express_intent.putExtra("sub_order_sn", orderId);

                ((VisaRoom3Activity)mContext).startActivityForResult(express_intent, 1002);
                break;
            default:
                break;
        }
    }


    /**
     * Inner class so getView can read isReceied and mContext and open changeExpressnoDialog on the
     * outer view.
     */
    private class ExpressInfoAdapter extends BaseAdapter {
        private ArrayList<VisaExpressInfo> mValues;

        public ExpressInfoAdapter(ArrayList<VisaExpressInfo> mValues) {
            this.mValues = mValues;
        }

        /**
         * Swaps the list reference and redraws; the adapter keeps no copy of the list it is given.
         */
        public void update(ArrayList<VisaExpressInfo> mValues) {
            this.mValues = mValues;
            this.notifyDataSetChanged();
        }

        public int getCount() {
            return mValues.size();
        }

        public Object getItem(int position) {
            return mValues.get(position);
        }

        /**
         * The position doubles as the id, so ids are not stable if the list is reordered.
         */
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag, so every branch below must set each
            // child's visibility and text again, or a reused row would keep its old state.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_visa_express_layout, null);
                holder.tv_express_no = (TextView) convertView
                        .findViewById(R.id.tv_express_no);
                holder.tv_express_time = (TextView) convertView
                        .findViewById(R.id.tv_express_time);
                holder.ll_change = (LinearLayout) convertView.findViewById(R.id.ll_change);
                holder.ll_unchange = (LinearLayout) convertView.findViewById(R.id.ll_unchange);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final VisaExpressInfo info = mValues.get(position);

            // Received rows show the sign time and hide both change controls.
            if (isReceied) {
                holder.ll_unchange.setVisibility(View.GONE);
                holder.ll_change.setVisibility(View.GONE);

                holder.tv_express_time.setText(Date_U.getStringData(info.getSign_time(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
                holder.tv_title.setText("签收时间:");
            } else {
                holder.tv_express_time.setText(Date_U.getStringData(info.getCreate_time(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
                holder.tv_title.setText("关联时间:");

                // Only status "1" rows get an edit control. The listener is set again on each bind
                // so a recycled row edits its current entry, not an earlier one.
                if (info.getStatus().equals("1")) {
                    holder.ll_unchange.setVisibility(View.GONE);
                    holder.ll_change.setVisibility(View.VISIBLE);

                    holder.ll_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeExpressnoDialog(info);
                        }
                    });
                } else {
                    holder.ll_unchange.setVisibility(View.VISIBLE);
                    holder.ll_change.setVisibility(View.GONE);
                }
            }


            // Set in both modes, outside the branch, so each row shows its tracking number.
            holder.tv_express_no.setText(info.getExpress_no());

            return convertView;
        }


        class ViewHolder {
            TextView tv_express_no, tv_express_time, tv_title;
            LinearLayout ll_change;
            LinearLayout ll_unchange;
        }
    }

    /**
     * Builds an edit dialog filled with the entry's current number. Confirming it sends an update
     * for that entry's id.
     */
    private void changeExpressnoDialog(final VisaExpressInfo info) {
        View inflate = View.inflate(mContext, R.layout.dialog_change_express_no_layout, null);
        final TextView suretext = (TextView) inflate
                .findViewById(R.id.sure_text);
        TextView can_cancle = (TextView) inflate
                .findViewById(R.id.cancel_text);

        TextView tv_times = (TextView) inflate
                .findViewById(R.id.tv_times);

        final EditText et_express_no = (EditText) inflate.findViewById(R.id.et_express_no);

        // Shows create_time as received, without the reformatting the list rows apply.
        tv_times.setText(info.getCreate_time());
        et_express_no.setText(info.getExpress_no());

        // The dialog is created from the inflated view by Dialog_U, and both buttons below dismiss
        // it.
        final Dialog dialog = Dialog_U.itofferDialog(mContext, inflate);

        suretext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length entry is refused; input made only of spaces passes and is
                // sent.
                if (TextUtils.isEmpty(et_express_no.getText().toString())) {
                    Toast_U.showToast(mContext, "快递号码不能为空！");
                } else {
                    // The request goes out before the dialog closes, and its result arrives later
                    // in onResponse.
                    updateExpressNo(info, et_express_no.getText().toString());
                    dialog.dismiss();
                }
            }
        });
        can_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the update payload from the entry id, the order id stored by setData and the
     * logged-in user's id.
     */
    private void updateExpressNo(VisaExpressInfo info, String updateNo) {
        UpdateExpressNoRequestVo updateExpressNoRequestVo = new UpdateExpressNoRequestVo();
        UpdateExpressRequestData data = new UpdateExpressRequestData();

        data.setExpress_no(updateNo);
        data.setId(info.getId());
        data.setOrder_id(orderId);
        data.setUid(LoginServer_U.getInstance(mContext).getUserId());

        updateExpressNoRequestVo.setData(data);

        // The URL is assembled from the request object and the UPDATE_EXPRESS_NO endpoint
        // constant.
        String url = URL_U.assemURLPlusStringAppKey(mContext, updateExpressNoRequestVo, Constants.UPDATE_EXPRESS_NO);

        // Passing this as the listener sends the parsed response back to onResponse.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, updateExpressNoRequestVo, UpdateExpressNoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // Acts only on update responses and ignores any other response type.
        if (responseVo instanceof UpdateExpressNoResponseVo) {
            // 100000 is the code taken as success; any other code shows the server's message as a
            // toast.
            if (responseVo.getCode() == 100000) {
                VisaExpressInfo data = ((UpdateExpressNoResponseVo)responseVo).getData();
                // A success without data gives no callback, so the host does not refresh in that
                // case.
                if (data != null) {
                    listener.onChange();
                }
            } else {
                Toast_U.showToast(mContext, responseVo.getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, RequestVo requestVo, ResponseVo responseVo) {

    }

    /**
     * Implemented by the host to reload its data after a tracking number is changed successfully.
     */
    public interface OnExpressNoteChangeListener {
        void onChange();
    }
}
