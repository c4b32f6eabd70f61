/*
 * Shows a list of local activity goods, each row with a name, a price and a hot marker; tapping a
 * row sends an analytics event and opens the single product detail screen for that item. Rows are
 * recycled through a tag-held ViewHolder, and the string set through setTa only decides which
 * analytics event a tap sends.
 */
package com.taldator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.response.LocalplayGoodsRespo;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

/**
 * 当地玩乐选择适配器
 */

public class LocalGoodsAdapter extends BaseAdapter {
    private Context mActivity;
    private List<LocalplayGoodsRespo.DataBean> localList;
    /**
     * Starts as an empty string so the equals check in the click handler works even if setTa is
     * never called.
     */
    private String tag="";
    public LocalGoodsAdapter(Context context, List<LocalplayGoodsRespo.DataBean> localList) {
        this.mActivity = context;
        this.localList = localList;
    }
    /**
     * Only the value "homeOutbound" changes behaviour, switching taps to the single-product event;
     * any other value keeps the recommend event.
     */
    public void setTa(String ta){
        tag =ta;
    }

    @Override
    public int getCount() {
        // The list is used as passed, so it must not be null, and changes to it show only after
        // the adapter is told to refresh.
        return localList.size();
    }

    @Override
    public Object getItem(int position) {
        return localList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = View.inflate(mActivity, R.layout.local_goods_item, null);
            holder = new ViewHolder();
            holder.hot = (ImageView) view.findViewById(R.id.hot);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(localList.get(position).getName_cn());
        // The price goes through String_U.trunc and is wrapped in fixed prefix and suffix text.
        holder.price.setText("￥" + String_U.trunc(localList.get(position).getPrice()) + "起");
        // Only hot == 1 shows the marker; any other value hides it, which also clears a marker
        // left on a recycled row.
        if (localList.get(position).getHot() == 1) {
            holder.hot.setVisibility(View.VISIBLE);
        } else {
            holder.hot.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tag.equals("homeOutbound")){
                    GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_single_product", "link", 0L);
                }else{
                    GoogleGTM_U.sendV3event("chief_outbound", "chief_visa_outbound_travel_recommend", "goods", 0L);
                }
                Intent intent = new Intent(mActivity, SingleCommodityDetailsActivity.class);
                // The product's class id and partition id travel as extras, and the product id
                // becomes a String by concatenation with "".
                intent.putExtra("traveler_status",localList.get(position).getProduct().getClass_id());
                intent.putExtra("item_id", ""+localList.get(position).getProduct_id());
                intent.putExtra("IS_PHONE_CARD", localList.get(position).getProduct().getPartition_id());
                mActivity.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView hot;
        TextView price, title;
    }

}
