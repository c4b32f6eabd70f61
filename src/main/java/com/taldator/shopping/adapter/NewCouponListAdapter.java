/*
 * Shows the user's coupon list and handles taps on its rows. getView fills each recycled row from
 * a GetUserShoppingListResponseList: title, branch name, a date range trimmed by formatTime, the
 * type name written one character per line, and a marker image with grey colouring for coupons
 * whose use status is "1" or whose dates exclude today. When getGetChannel is "1", the code start
 * and end times replace the plain start and end times, and iv_yinlian is shown. Each row gets two
 * click listeners: one opens moneyDetailDialog, which parses the sign-up JSON into a SignUpBean
 * and lists each non-empty field as a label/value line in a dialog; the other opens a web page or
 * CouponDetailActivity.
 */
package com.taldator.shopping.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.shopping.CouponDetailActivity;
import com.taldator.shopping.resp.GetUserShoppingListResponseList;
import com.taldator.shopping.resp.SignUpBean;
import com.taldator.shopping.resp.SignUpTravellerBean;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.Tools_U;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的优惠卷列表适配器（新）
 */
public class NewCouponListAdapter extends BaseAdapter {
    protected final LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Null stands for an empty list, since getCount then returns 0.
     */
    protected List<GetUserShoppingListResponseList> list;

    public NewCouponListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list and tells the attached list view to redraw every row.
     */
    public void setData(List<GetUserShoppingListResponseList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GetUserShoppingListResponseList getItem(int position) {
        // Narrows BaseAdapter's Object return to the row type, so callers need no cast.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids only last until the next setData call.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent; the holder is created once per new view and found again
            // through the tag when the view is recycled.
            convertView = mInflater.inflate(R.layout.item_shopping_my_coupon_list_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so that the listeners created further down can capture this row's entry;
        // each call installs fresh listeners, so a recycled view never acts on the entry it showed
        // before.
        final GetUserShoppingListResponseList responseList = list.get(position);
        if (responseList != null) {
            viewHolder.couponLinear.setVisibility(View.VISIBLE);
            // The sign-up line is shown only when there is JSON for the dialog to display, which
            // is the only way the user can reach moneyDetailDialog.
            if (!TextUtils.isEmpty(responseList.getSign_up_json())){
                viewHolder.rl_sign_up_message.setVisibility(View.VISIBLE);
            }else {
                viewHolder.rl_sign_up_message.setVisibility(View.GONE);
            }

            String title = responseList.getShopping_title();
            String limit = responseList.getBranch_name();
            String startTime;
            String endTime;
            // number collects the vertical type label built further down; it starts empty so the
            // first character gets no leading newline.
            String number = "";
            // Empty strings are set explicitly so a recycled row drops the text of the entry it
            // showed before.
            if (!TextUtils.isEmpty(title)) {
                viewHolder.couponTitle.setText(title);
            } else {
                viewHolder.couponTitle.setText("");
            }

            if (!TextUtils.isEmpty(limit)) {
                viewHolder.couponLimit.setText(limit);
            } else {
                viewHolder.couponLimit.setText("");
            }

            // The same getGetChannel "1" test is made twice: once here for the iv_yinlian image,
            // and once below to choose which pair of times to show.
            if (responseList.getGetChannel() != null && responseList.getGetChannel().equals("1")) {
                viewHolder.iv_yinlian.setVisibility(View.VISIBLE);
            }else{
                viewHolder.iv_yinlian.setVisibility(View.GONE);
            }

            if (responseList.getGetChannel() != null && responseList.getGetChannel().equals("1")){
                // formatTime keeps only the part before the single space, so a date-and-time value
                // becomes a bare date that the yyyy/MM/dd parse below can read.
                startTime = formatTime(responseList.getCode_Stime());
                endTime = formatTime(responseList.getCode_Etime());
            }else {
                startTime = formatTime(responseList.getStart_time());
                endTime = formatTime(responseList.getEnd_time());

            }


            // A dash is added only when both parts exist: start and end give "start-end", start
            // alone gives just start, end alone gives just end, and neither gives an empty string.
            String time = "";
            if (!TextUtils.isEmpty(startTime)) {
                time = time + startTime;
            }
            if (!TextUtils.isEmpty(endTime)) {
                if (!TextUtils.isEmpty(time)) {
                    time = time + "-";
                }
                time = time + endTime;
            }
            viewHolder.couponTime.setText(time);

            String shoppingType = responseList.getShopping_type();
            if (!TextUtils.isEmpty(shoppingType)) {
                // Replaces the raw type code with its display name; the background below is then
                // looked up with that display name, not with the raw code.
                shoppingType = Tools_U.getShoppingCouponName(shoppingType);
                // 券类型名称竖排显示，每个字一行
                for (int i = 0; i < shoppingType.length(); i++) {
                    // For a three-character name "ABC" the loop builds "A\nB\nC": the newline goes
                    // before every character except the first.
                    if (!TextUtils.isEmpty(number)) {
                        number = number + "\n";
                    }
                    number = number + shoppingType.charAt(i);
                }
                viewHolder.couponType.setText(number);
                viewHolder.couponType.setBackgroundResource(Tools_U.getShoppingCouponBackGroundRes(shoppingType));
            } else {
                viewHolder.couponType.setText("");
                // An empty type still sets a background, looked up from the empty name, so a
                // recycled row loses the previous type's background.
                viewHolder.couponType.setBackgroundResource(Tools_U.getShoppingCouponBackGroundRes(""));
            }

            // The coupon is shown as grey when today is outside [start, end] or when either date
            // is missing. Dates parse as yyyy/MM/dd at local midnight, so one day is added to end
            // and the whole end day still counts as valid. If parsing throws, setGray stays false
            // and the coupon is shown as valid.
            long now = System.currentTimeMillis();
            boolean setGray = false;
            // A new formatter is built on each call; its pattern must match the slash-separated
            // text formatTime returns, or parse throws.
            SimpleDateFormat dd = new SimpleDateFormat("yyyy/MM/dd");
            Date beginDate = null;
            Date endDate = null;
            try {
                if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(startTime)) {
                    endDate = dd.parse(endTime);
                    beginDate = dd.parse(startTime);
                    long beginTime = beginDate.getTime();
                    // The 24L keeps the product in long arithmetic, and 24 * 60 * 60 * 1000 is
                    // 86,400,000 ms, one day.
                    long end = endDate.getTime() + 24L * 60 * 60 * 1000;
                    if (beginTime > now || now >= end) {
                        setGray = true;
                    }
                }else {
                    setGray = true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            // A use status of "1" is checked before setGray, so such a coupon shows icon_beused,
            // not icon_beoverdue, even when its dates are out of range too.
            if (responseList.getUseStatus() != null && responseList.getUseStatus().equals("1")) {
                viewHolder.couponBeOverdue.setVisibility(View.VISIBLE);
                viewHolder.couponBeOverdue.setImageResource(R.drawable.icon_beused);

                viewHolder.couponTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_979797));
                // img_13 overrides the type background that was set from the type name above.
                viewHolder.couponType.setBackgroundResource(R.drawable.img_13);
                viewHolder.couponType.setTextColor(ContextCompat.getColor(mContext, R.color.color_979797));

            } else if (setGray) {
                viewHolder.couponBeOverdue.setVisibility(View.VISIBLE);
                viewHolder.couponBeOverdue.setImageResource(R.drawable.icon_beoverdue);

                viewHolder.couponTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_979797));
                viewHolder.couponType.setBackgroundResource(R.drawable.img_13);
                viewHolder.couponType.setTextColor(ContextCompat.getColor(mContext, R.color.color_979797));

            } else {
                // The valid branch resets the marker visibility and both text colours, because the
                // view may have been grey for its previous entry; the type background was already
                // set above.
                viewHolder.couponBeOverdue.setVisibility(View.GONE);
                viewHolder.couponTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_2b2b2b));
                viewHolder.couponType.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            }
        } else {
            viewHolder.couponLinear.setVisibility(View.GONE);
        }

        // Passes this row's sign-up JSON to the dialog each time the line is tapped.
        viewHolder.rl_sign_up_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyDetailDialog(responseList.getSign_up_json());
            }
        });

        // Taps are routed in this order: a getGetType of "5" opens HomeMainWebViewActivity with
        // the entry's URL; otherwise a getGetChannel of "1" opens CouponDetailActivity only when
        // getUseStatus is "0" and today falls in the code start/end range; any other entry opens
        // CouponDetailActivity with no further check.
        viewHolder.rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (responseList.getGetType() != null && responseList.getGetType().equals("5")) {
                    Intent intent = new Intent(mContext, HomeMainWebViewActivity.class);
                    intent.putExtra("web_url", responseList.getUrl());
                    intent.putExtra("from", "使用优惠券");
                    mContext.startActivity(intent);
                } else if (responseList.getGetChannel() != null && responseList.getGetChannel().equals("1")) {
                    if (responseList.getUseStatus() != null && responseList.getUseStatus().equals("0")) {

                        // Repeats the date check from getView, but always on the code start and
                        // end times, and reads the clock at tap time, so a row drawn before
                        // midnight is judged by the current day.
                        SimpleDateFormat dd = new SimpleDateFormat("yyyy/MM/dd");
                        String endTime = formatTime(responseList.getCode_Etime());
                        String startTime = formatTime(responseList.getCode_Stime());
                        boolean setGray = false;
                        Date beginDate = null;
                        Date endDate = null;
                        try {
                            if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(startTime)) {
                                endDate = dd.parse(endTime);
                                beginDate = dd.parse(startTime);
                                long beginTime = beginDate.getTime();
                                long end = endDate.getTime() + 24L * 60 * 60 * 1000;
                                long now = System.currentTimeMillis();
                                if (beginTime > now || now >= end) {
                                    setGray = true;
                                }
                            }else {
                                // A missing start or end date stops the detail screen from
                                // opening; a parse failure leaves setGray false, so the detail
                                // screen does open.
                                setGray = true;
                            }
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                        if (!setGray){
                            // The type is passed as its display name from Tools_U, not as the raw
                            // code.
                            Intent intent = CouponDetailActivity.createIntent(mContext, responseList.getShopping_id(), Tools_U.getShoppingCouponName(responseList.getShopping_type()), responseList.getSpotId(), true, responseList.getOrderSid());
                            mContext.startActivity(intent);
                        }

                    }
                }
                else {
                    Intent intent = CouponDetailActivity.createIntent(mContext, responseList.getShopping_id(), Tools_U.getShoppingCouponName(responseList.getShopping_type()), responseList.getSpotId(), true, responseList.getOrderSid());
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * 获取日期
     */
    private String formatTime(String timeS) {
        // The value is split on single spaces and the first part is kept only when there are
        // exactly two parts; null, empty text, a value with no space or one with more parts comes
        // back unchanged.
        if (!TextUtils.isEmpty(timeS)){
            String[] arrTime = timeS.split(" ");
            if (arrTime != null && arrTime.length == 2){
                timeS = arrTime[0];
            }
        }
        return timeS;
    }


    /**
     * 银联行程弹窗
     *
     * @param signUpJson
     *            银联行程弹窗 内容，json串
     */
    private void moneyDetailDialog(String signUpJson) {

        // The dialog body is inflated without a parent; rows are then added to ll_container in a
        // fixed order, each only when its field is non-empty.
        View view = View.inflate(mContext, R.layout.dialog_sign_up_detail, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        LinearLayout ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        TextView tv_sure = (TextView) view.findViewById(R.id.sure_text);
        // The JSON comes from the entry whose sign-up line was tapped, and getView shows that line
        // only when the JSON is non-empty.
        SignUpBean signUpBean = (SignUpBean) JsonUtils.json2bean(signUpJson, SignUpBean.class);
        // Each block inflates a new dialog_sign_up_item, sets a fixed label and the field's value,
        // and appends it, so the dialog lists the fields in the order these checks run.
        if (!TextUtils.isEmpty(signUpBean.getBusiness_name_cn())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("前往店铺");
            value.setText(signUpBean.getBusiness_name_cn());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getShopping_date())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("进店日期");
            value.setText(signUpBean.getShopping_date());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getDepart_date())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("去程日期");
            value.setText(signUpBean.getDepart_date());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getReturn_date())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("返程日期");
            value.setText(signUpBean.getReturn_date());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getDepart_flight())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("去程航(船)班");
            value.setText(signUpBean.getDepart_flight());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getReturn_flight())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("返程航(船)班");
            value.setText(signUpBean.getReturn_flight());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getTraveller_first_name()) && !TextUtils.isEmpty(signUpBean.getTraveller_last_name())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("出行人姓名");
            value.setText(signUpBean.getTraveller_first_name()+signUpBean.getTraveller_last_name());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getTw_passport())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("台湾通行证号");
            value.setText(signUpBean.getTw_passport());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getTw_entry_certificate())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("入台许可证号");
            value.setText(signUpBean.getTw_entry_certificate());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getMobile())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("手机号");
            value.setText(signUpBean.getMobile());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getWeixin())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("微信号");
            value.setText(signUpBean.getWeixin());
            ll_container.addView(item_view);
        }if (!TextUtils.isEmpty(signUpBean.getAlipay())){
            View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
            TextView key = (TextView) item_view.findViewById(R.id.tv_title);
            TextView value = (TextView) item_view.findViewById(R.id.tv_value);
            key.setText("支付宝账号");
            value.setText(signUpBean.getAlipay());
            ll_container.addView(item_view);
        }if (signUpBean.getOther_travellers() != null && signUpBean.getOther_travellers().size() > 0){
            for (int i = 0; i < signUpBean.getOther_travellers().size(); i++) {
                View item_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_up_item,null);
                TextView key = (TextView) item_view.findViewById(R.id.tv_title);
                TextView value = (TextView) item_view.findViewById(R.id.tv_value);
                key.setText("同行人");
                value.setText(((SignUpTravellerBean) signUpBean.getOther_travellers().get(i)).getName() + " " + ((SignUpTravellerBean) signUpBean.getOther_travellers().get(i)).getMobile() + " "+ ((SignUpTravellerBean) signUpBean.getOther_travellers().get(i)).getCertificate());
                ll_container.addView(item_view);
            }

        }
        title.setText("出行人报名详情");

        // The dialog is kept in a final local so that the confirm text's listener can dismiss it;
        // that listener does nothing else.
        final Dialog baseDialog = Dialog_U.itofferDialog(mContext, view);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
    }


    /**
     * Looks up every row view once per inflated row; getView reaches it again through the row's
     * tag.
     */
    class ViewHolder {
        public View couponLinear;
        public ImageView couponBeOverdue;
        public TextView couponType;
        public TextView couponLimit;
        public TextView couponTitle;
        public TextView couponTime;
        public ImageView iv_yinlian;
        public RelativeLayout rl_sign_up_message;
        /**
         * rl_top receives the taps that open the coupon, while rl_sign_up_message opens the
         * sign-up dialog.
         */
        public RelativeLayout rl_top;


        public ViewHolder(View view) {
            couponLinear = view.findViewById(R.id.couponLinear);
            couponBeOverdue = (ImageView) view.findViewById(R.id.couponBeOverdue);
            couponType = (TextView) view.findViewById(R.id.couponType);
            couponLimit = (TextView) view.findViewById(R.id.couponLimit);
            couponTitle = (TextView) view.findViewById(R.id.couponTitle);
            couponTime = (TextView) view.findViewById(R.id.couponTime);
            iv_yinlian = (ImageView) view.findViewById(R.id.iv_yinlian);
            rl_sign_up_message = (RelativeLayout) view.findViewById(R.id.rl_sign_up_message);
            rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
        }

    }
}
