/*
 * Binds progress entries to rows that share one layout, with an indicator image, a content line
 * and a time line. It relies on the project's BaseAdapter, which calls onGetLayoutId,
 * onCreateViewHolder and onBindData. The holder declares its views with @BindView ids.
 */
package com.taldator.elecVisa.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.elecVisa.response.ElecProgressResponseData;
import com.taldator.main.R;
import com.taldator.main.adapter.base.BaseAdapter;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.adapter.base.holder.AutoInjectViewHolder;
import com.taldator.main.adapter.base.holder.BaseViewHolder;

import java.util.List;

public class ElecVisaHandleProgressAdapter extends BaseAdapter{

    /**
     * When true, the first row is drawn as active whatever its status.
     */
    private final boolean mIsCurrent;

    public ElecVisaHandleProgressAdapter(Context context, List data, boolean isCurrent) {
        super(context, data);
        mIsCurrent = isCurrent;
    }

    @Override
    protected int onGetLayoutId(int position) {
        return R.layout.item_elec_visa_progress_hand;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(int position, View baseView) {
        return new ElecProgressViewHolder(baseView);
    }

    @Override
    protected void onBindData(int position, View convertView, BaseViewHolder holder, Object item) {
        ElecProgressResponseData data = (ElecProgressResponseData) item;

        ElecProgressViewHolder ho = (ElecProgressViewHolder) holder;

        String status = data.getStatus();
        // A row is highlighted green when its status is "1" or when it is row 0 and mIsCurrent is
        // set. For example, with mIsCurrent true, status "0" at position 0 is green, while the
        // same status at position 1 is gray.
        if ("1".equalsIgnoreCase(status) || (position == 0 && mIsCurrent)) {
            ho.mIndicator.setImageResource(R.drawable.elec_visa_indicator_green2);
            ho.mTvContent.setTextColor(mContext.getResources().getColor(R.color.color_76cb4c));
        }else{
            ho.mIndicator.setImageResource(R.drawable.elec_visa_indicator_gray);
            ho.mTvContent.setTextColor(mContext.getResources().getColor(R.color.black_5e5e5e));
        }

        ho.mTvContent.setText(data.getContent());
        // The time line shows the entry's finished value.
        ho.mTvTime.setText(data.getFinished());

    }

    public static class ElecProgressViewHolder extends AutoInjectViewHolder{

        @BindView(id = R.id.itemProgressIndicator)
        private ImageView mIndicator;
        @BindView(id = R.id.itemProgressContent)
        private TextView mTvContent;
        @BindView(id = R.id.itemProgressTime)
        private TextView mTvTime;

        public ElecProgressViewHolder(View baseView) {
            super(baseView);
        }
    }
}
