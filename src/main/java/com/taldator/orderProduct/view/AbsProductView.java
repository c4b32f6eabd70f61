/*
 * Horizontal card strip for one OrderProduct list on the order page. Subclasses supply the heading
 * through getTitle and decide what a tap does through onProductItemLlick. initData stores the list
 * and type, reveals the view when the list is non-empty, and attaches a fresh adapter that binds
 * the image, title, subtitle and prices of each card. At most six cards are shown. When the list
 * has six or more items, the last card also shows a more control, which reports type_more instead
 * of type_nomal.
 */
package com.taldator.orderProduct.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.orderProduct.net.GetOrderProductResponseVo;
import com.taldator.view.DelLineTextView;

import java.util.List;

/**
 * 订单页产品
 */

public abstract class AbsProductView extends BaseOrderProView<GetOrderProductResponseVo.OrderProduct> {


    /**
     * Called with type_nomal for a card tap and type_more for the more control; position is the
     * bound adapter index and the product is the one bound there.
     */
    public abstract void onProductItemLlick(int position, int moreOrN , GetOrderProductResponseVo.OrderProduct ticket);

    public AbsProductView(Context context) {
        super(context);
    }

    public AbsProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(List<GetOrderProductResponseVo.OrderProduct> datas ,int type) {
        // pType is stored for subclasses; the adapter in this class does not read it.
        this.pType = type;
        // This only ever reveals the view. A null or empty list leaves visibility as it was, which
        // is GONE on first use because of BaseOrderProView.
        if(datas != null && datas.size() > 0){
            setVisibility(VISIBLE);
        }
        setTitle(getTitle());
        mDatas = datas;
        // A new adapter on every call makes the RecyclerView rebind from mDatas, so mDatas must be
        // assigned before this line.
        TicketAdapter adapter = new TicketAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    public abstract String getTitle();
    /**
     * The two values onProductItemLlick receives as moreOrN.
     */
    public static int type_nomal = 1;
    public static int type_more = 2;

    private class TicketAdapter extends RecyclerView.Adapter<TicketHolder> {

        @Override
        public TicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout params of the card's root are not
            // resolved against the RecyclerView.
            View view = mInflater.inflate(R.layout.order_pro_ticket, null);
            return new TicketHolder(view);
        }

        @Override
        public void onBindViewHolder(TicketHolder holder, final int position) {
            final GetOrderProductResponseVo.OrderProduct ticket = mDatas.get(position);
            mDataTransfer.requestImage(holder.mImageView, ticket.getImg(), R.color.white, ImageView.ScaleType.CENTER_CROP);

            holder.mTvTitle.setText(ticket.getTitle());
            holder.mTvSubTitle.setText(ticket.getSubtitle());
            holder.mTvPrice.setText("¥" + String_U.trunc(ticket.getPrice()) + "起");
            // The truncated market price decides visibility: an empty result hides the view. The
            // text is set either way, so a hidden view holds just ¥.
            String marketPrice = String_U.trunc(ticket.getMarket_price());
            if (TextUtils.isEmpty(marketPrice)) {
                holder.mTvOriPrice.setVisibility(View.GONE);
            }else {
                holder.mTvOriPrice.setVisibility(View.VISIBLE);
            }
            holder.mTvOriPrice.setText("¥" + marketPrice);

            holder.mClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProductItemLlick(position, type_nomal, ticket);
                }
            });

            // getItemCount caps at 6, so with 6 or more products the last visible index is 5. For
            // example, 9 products show cards 0 to 5 and card 5 carries the more control, while 5
            // products show no more control at all.
            if(mDatas.size() >= 6 && position == getItemCount() -1){
                holder.moreView.setVisibility(VISIBLE);
                holder.moreView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onProductItemLlick(position, type_more, ticket);
                    }
                });
            }else{
                // Holders are recycled, so this reset keeps a holder that once showed the more
                // control from showing it on another card.
                holder.moreView.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The result is min(size, 6), with null counting as 0: 3 gives 3, 6 gives 6, and 10
            // gives 6.
            return mDatas == null ? 0 : mDatas.size() > 6 ? 6 : mDatas.size();
        }
    }

    /**
     * Caches the card's sub-views once per holder so binding does no lookups; the ids must exist
     * in order_pro_ticket for the casts and later calls to work.
     */
    class TicketHolder extends RecyclerView.ViewHolder {

        private final View mClickLayout;
        private final View moreView;
        private final ImageView mImageView;
        private final TextView mTvPrice;
        private final TextView mTvTitle;
        private final TextView mTvSubTitle;
        private final DelLineTextView mTvOriPrice;

        public TicketHolder(View itemView) {
            super(itemView);
            mClickLayout = itemView.findViewById(R.id.itemCityPlayLinearLeft);
            moreView =  itemView.findViewById(R.id.biosOpAdapterMore);
            mImageView = (ImageView) itemView.findViewById(R.id.itemCityPlayBgImageLeft);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvOriPrice = (DelLineTextView) itemView.findViewById(R.id.tv_discount);
            mTvTitle = (TextView) itemView.findViewById(R.id.itemCityPlayNameLeft);
            mTvSubTitle = (TextView) itemView.findViewById(R.id.itemCityPlayThemeLeft);
        }
    }
}
