/*
 * Binds a SparseArray of PaymentMethodData to list rows, each showing a pay type name with its
 * icon to the left of the text. The isDialogShow flag picks one of two row layouts: a compact one
 * for dialog use, or a fuller one that also shows an arrow and an optional discount tip. Rows are
 * recycled through a ViewHolder kept in the view tag, and updateAdapter swaps in a new array and
 * asks the list to redraw.
 */
package com.taldator.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.bean.PaymentMethodData;
import com.taldator.main.R;

public class PaymentMethodAdpter extends BaseAdapter {

    private SparseArray<PaymentMethodData> mData;
    private LayoutInflater mLayoutInflater;
    private boolean isDialogShow=false;
    private Context mContext;
    public PaymentMethodAdpter(Context context, SparseArray<PaymentMethodData> array) {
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
        // Positions are used as SparseArray keys, so the keys are expected to run from 0 to
        // size-1, and a missing key yields null.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout is chosen only when a row is first inflated, so the flag should be set
            // before the list builds its rows, since a recycled row keeps the layout and holder it
            // was made with.
            if(isDialogShow){
                convertView = mLayoutInflater.inflate(R.layout.item_paymnet_select, parent,false);
            }else{
                convertView = mLayoutInflater.inflate(R.layout.payment_method_select_layout, parent,false);
                viewHolder.item_textview_tips= (TextView) convertView.findViewById(R.id.item_textview_tips);
                viewHolder.iv_arrow= (ImageView) convertView.findViewById(R.id.iv_arrow);
            }
            viewHolder.item_payment_textView= (TextView) convertView.findViewById(R.id.item_textview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Drawable drawable = mContext.getResources().getDrawable(mData.get(position).payIcon);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // natural size here, and without this the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable arrow_drawable = mContext.getResources().getDrawable(R.drawable.next_gray);
        arrow_drawable.setBounds(0, 0, arrow_drawable.getMinimumWidth(), arrow_drawable.getMinimumHeight());

        viewHolder.item_payment_textView.setText(mData.get(position).payType);

        if(isDialogShow){
            viewHolder.item_payment_textView.setCompoundDrawables(drawable, null, null,null);
        }else{
            // Visibility is set in both branches because a recycled row may still show the tip
            // from the item it held before.
            if(mData.get(position).isShowDiscount){
                viewHolder.item_textview_tips.setVisibility(View.VISIBLE);
                viewHolder.item_textview_tips.setText(mData.get(position).tips);
            }else{
                viewHolder.item_textview_tips.setVisibility(View.GONE);
            }
            viewHolder.item_payment_textView.setCompoundDrawables(drawable, null, null,null);
            viewHolder.iv_arrow.setImageResource(R.drawable.next_gray);
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView item_payment_textView,item_textview_tips;
        private ImageView iv_arrow;
    }

    public boolean isDialogShow() {
        return isDialogShow;
    }

    public void setDialogShow(boolean dialogShow) {
        isDialogShow = dialogShow;
    }
}
