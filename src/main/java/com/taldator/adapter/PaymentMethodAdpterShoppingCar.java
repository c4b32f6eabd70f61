/*
 * Shows payment methods from a SparseArray as single-choice rows and lets the user change the
 * choice by tapping a row's selection image. A tap sets select to true on the tapped item and
 * false on all others, then redraws, and while rebinding getView records the index of the selected
 * row, which getSelectPosition returns. When the shared DataHolder flag from getDouLi is on, each
 * row also shows three extra text views, one of them holding the youhui string given to the
 * constructor.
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
import com.taldator.visaroom3.DataHolder;

public class PaymentMethodAdpterShoppingCar extends BaseAdapter {

    private SparseArray<PaymentMethodData> mData;
    private LayoutInflater mLayoutInflater;

    private Context mContext;
    /**
     * Stays an empty string when the two-argument constructor is used.
     */
    private String youhui="";
    /**
     * Index of the last selected row bound by getView; it stays 0 until such a row is drawn.
     */
    private int position=0;
    public PaymentMethodAdpterShoppingCar(Context context, SparseArray<PaymentMethodData> array) {
        mLayoutInflater = LayoutInflater.from(context);
        mData = array;
        mContext=context;
    }

    public PaymentMethodAdpterShoppingCar(Context context, SparseArray<PaymentMethodData> array, String youhui) {
        mLayoutInflater = LayoutInflater.from(context);
        mData = array;
        mContext=context;
       this.youhui= youhui;
    }

    public int getSelectPosition(){
        return position;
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
        // Positions are read as SparseArray keys, so keys should run 0 to size-1.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.payment_method_select_layout_shoppingcar, parent,false);
            viewHolder.item_textview_tips= (TextView) convertView.findViewById(R.id.item_textview_tips);
            viewHolder.iv_select= (ImageView) convertView.findViewById(R.id.iv_select);
            viewHolder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.iv_icon1= (ImageView) convertView.findViewById(R.id.iv_icon1);
            viewHolder.tv_icon2= (ImageView) convertView.findViewById(R.id.tv_icon2);
            viewHolder.tv_modny= (TextView) convertView.findViewById(R.id.tv_modny);
            viewHolder.tv_youhui= (TextView) convertView.findViewById(R.id.tv_youhui);
            viewHolder.tv_mod= (TextView) convertView.findViewById(R.id.tv_mod);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the showing case is set here; when the flag is off the three views keep whatever
        // visibility the layout or an earlier bind gave them.
        if(DataHolder.getInstance().getDouLi()){
            viewHolder.tv_modny.setVisibility(View.VISIBLE);
            viewHolder.tv_youhui.setVisibility(View.VISIBLE);
            viewHolder.tv_mod.setVisibility(View.VISIBLE);
            viewHolder.tv_modny.setText(youhui);
        }
        viewHolder.tv_title.setText(mData.get(position).payType);
        if(mData.get(position).getPayIcon2== 0){
            viewHolder.tv_icon2.setVisibility(View.GONE);
        }else{
            viewHolder.tv_icon2.setVisibility(View.VISIBLE);
            viewHolder.tv_icon2.setImageResource(mData.get(position).getPayIcon2);
        }
        viewHolder.iv_icon1.setImageResource(mData.get(position).payIcon);
        if(mData.get(position).select){
            // Recorded during binding, so getSelectPosition reflects the selected item only after
            // its row has been drawn.
            this.position=position;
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

        // A new listener is set on every bind so a recycled row's image always refers to the
        // position it now shows. For example, with three items, tapping row 2 leaves select as
        // false, false, true, and notifyDataSetChanged redraws the marks and updates the stored
        // position.
        viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mData.size(); i++) {
                    if(i==position){
                        mData.get(i).select=true;
                    }else{
                        mData.get(i).select=false;
                    }
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView item_payment_textView,item_textview_tips;

        private TextView tv_title,tv_modny,tv_youhui,tv_mod;
        private ImageView tv_icon2,iv_icon1,iv_select;
    }

}
