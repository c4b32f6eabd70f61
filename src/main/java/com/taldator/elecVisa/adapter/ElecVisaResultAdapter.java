/*
 * Shows one row per visa client, with the client's name and an image for the visa result. It uses
 * the project's BaseAdapter with a single row layout and a holder whose views are declared with
 * @BindView ids.
 */
package com.taldator.elecVisa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.main.R;
import com.taldator.main.adapter.base.BaseAdapter;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.adapter.base.holder.AutoInjectViewHolder;
import com.taldator.main.adapter.base.holder.BaseViewHolder;

import java.util.List;

public class ElecVisaResultAdapter extends BaseAdapter {
    public ElecVisaResultAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected int onGetLayoutId(int position) {
        return R.layout.item_view_elec_visa_result;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(int position, View baseView) {
        return new VisaResultHolder(baseView);
    }

    @Override
    protected void onBindData(int position, View convertView, BaseViewHolder holder, Object item) {
        ElecHallRespData.VisaOrderClientInfoObj obj = (ElecHallRespData.VisaOrderClientInfoObj) item;

        VisaResultHolder ho = (VisaResultHolder) holder;
        String trueName = obj.getTrueName();
        ho.mTvName.setText(trueName);

        // Only a result of exactly "1" shows the approved image; any other value, null included,
        // shows the failed image, since TextUtils.equals accepts null.
        if(TextUtils.equals(obj.getVisaResult(), "1")){
            ho.mImageIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.elec_visa_result_ok));
        }else{
            ho.mImageIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.elec_visa_result_failed));
        }
    }

    /**
     * Its fields are public and are read directly in onBindData after the cast from
     * BaseViewHolder.
     */
    public static class VisaResultHolder extends AutoInjectViewHolder{

        @BindView(id = R.id.visaResultName)
        public TextView mTvName;
        @BindView(id = R.id.visaResultIndicator)
        public ImageView mImageIndicator;

        public VisaResultHolder(View baseView) {
            super(baseView);
        }
    }
}
