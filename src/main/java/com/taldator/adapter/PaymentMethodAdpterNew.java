/*
 * Binds a SparseArray of PaymentMethodData to rows built from one layout, each showing a title, a
 * main icon, an optional second icon, a selection mark, an arrow and an optional discount tip. The
 * selection mark only reflects each item's select field, and nothing here changes that field. Rows
 * are recycled through a ViewHolder stored as the view tag, and updateAdapter replaces the array
 * and redraws.
 */
package com.taldator.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.bean.PaymentMethodData;
import com.taldator.main.R;

public class PaymentMethodAdpterNew extends BaseAdapter {

    private SparseArray<PaymentMethodData> mData;
    private LayoutInflater mLayoutInflater;
    private boolean isDialogShow=false;
    private Context mContext;
    public PaymentMethodAdpterNew(Context context, SparseArray<PaymentMethodData> array) {
        mLayoutInflater = LayoutInflater.from(context);
        mData = array;
        mContext=context;
    }

    public void updateAdapter(SparseArray<PaymentMethodData> array) {
        mData = array;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions double as SparseArray keys, so keys must run 0 to size-1 for every row to
        // resolve, and an absent key returns null.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The holder is built once per inflated row and read back from the tag on reuse, so the
        // findViewById lookups run only on first inflation.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.payment_method_select_layout_new, parent,false);
            viewHolder.item_textview_tips= (TextView) convertView.findViewById(R.id.item_textview_tips);
            viewHolder.iv_arrow= (ImageView) convertView.findViewById(R.id.iv_arrow);
            viewHolder.iv_select= (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.iv_icon1= (ImageView) convertView.findViewById(R.id.iv_icon1);
            viewHolder.tv_icon2= (ImageView) convertView.findViewById(R.id.tv_icon2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_title.setText(mData.get(position).payType);
        // A getPayIcon2 of 0 means there is no second icon, so the view is set GONE and takes no
        // space; otherwise it is made visible again, since a recycled row may have hidden it.
        if(mData.get(position).getPayIcon2== 0){
            viewHolder.tv_icon2.setVisibility(View.GONE);
        }else{
            viewHolder.tv_icon2.setVisibility(View.VISIBLE);
            viewHolder.tv_icon2.setImageResource(mData.get(position).getPayIcon2);
        }
        viewHolder.iv_icon1.setImageResource(mData.get(position).payIcon);
        // Both branches set the image so a recycled row never keeps the previous item's mark.
        if(mData.get(position).select){
            viewHolder.iv_select.setImageResource(R.drawable.btn_pay_active);
        }else{
            viewHolder.iv_select.setImageResource(R.drawable.btn_pay_default);
        }

        if(mData.get(position).isShowDiscount){
            viewHolder.item_textview_tips.setVisibility(View.VISIBLE);
            viewHolder.item_textview_tips.setText(mData.get(position).tips);
        }else{
            viewHolder.item_textview_tips.setVisibility(View.GONE);
        }
        viewHolder.iv_arrow.setImageResource(R.drawable.next_gray);
        return convertView;
    }

    private static class ViewHolder {
        private TextView item_payment_textView,item_textview_tips;
        private ImageView iv_arrow,tv_icon2,iv_icon1,iv_select;
        private TextView tv_title;
    }

    public boolean isDialogShow() {
        return isDialogShow;
    }

    public void setDialogShow(boolean dialogShow) {
        isDialogShow = dialogShow;
    }
}
