package com.taldator.main.fragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.taldator.main.R;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import java.util.List;

public class ShoppingCarFragment extends Fragment implements ResponseListener, View.OnClickListener {
    private ShoppingCarAdapter shoppingCarAdapter;

    /**
     * 购物车adapter
     */
    class ShoppingCarAdapter extends RecyclerView.Adapter<ProductItemHolder> {

        List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> mValues;

        @Override
        public int getItemCount() {
            return mValues.size();
        }
    }

    class ProductItemWithCouponHolder extends RecyclerView.ViewHolder {

        private final TextView tv_lable;
        private final TextView tv_coupon_title;
        private final TextView tv_coupon_discription;
        private final RecyclerView goods_recycleview;
        private final RelativeLayout rl_coupon;

        public ProductItemWithCouponHolder(View itemView) {
            super(itemView);
            tv_lable = (TextView) itemView.findViewById(R.id.tv_lable);
            tv_coupon_title = (TextView) itemView.findViewById(R.id.tv_coupon_title);
            tv_coupon_discription = (TextView) itemView.findViewById(R.id.tv_coupon_discription);
            goods_recycleview = (RecyclerView) itemView.findViewById(R.id.goods_recycleview);
            rl_coupon = (RelativeLayout) itemView.findViewById(R.id.rl_coupon);
        }
    }

    class ShoppingCarWithCouponAdapter extends RecyclerView.Adapter<ProductItemWithCouponHolder> {

        List<ShoppingCarRelationshipResponseVo.DataBean.ListBean> mValues;

        public ShoppingCarWithCouponAdapter(List<ShoppingCarRelationshipResponseVo.DataBean.ListBean> mValues) {
            this.mValues = mValues;
        }

        /**
         * 更新项
         *
         * @param position
         */
        public void changeItem(int position, List<ShoppingCarRelationshipResponseVo.DataBean.ListBean> mValues) {
            // The whole list is swapped, but only this position is notified, so other changed rows
            // need their own notify call.
            this.mValues = mValues;
            // A non-null payload lets the default item animator rebind the same holder in place.
            // The payload overload of onBindViewHolder is not overridden, so the full bind still
            // runs.
            notifyItemChanged(position, 10000);
        }

        @Override
        public ProductItemWithCouponHolder onCreateViewHolder(final ViewGroup parent, final int
                viewType) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shoppingcar_goods_layout, null);
            return new ProductItemWithCouponHolder(view);
        }

        @Override
        public void onBindViewHolder(final ProductItemWithCouponHolder holder, final int position) {


            ShoppingCarRelationshipResponseVo.DataBean.ListBean shopingcartInfoBean = mValues.get(position);
            // The field keeps the adapter of whichever row was bound last.
            shoppingCarAdapter = new ShoppingCarAdapter(position, shopingcartInfoBean.getProdlist(), shopingcartInfoBean.getCouponData());

            // A new manager is made for each bind because a LayoutManager can serve only one
            // RecyclerView.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            holder.goods_recycleview.setLayoutManager(linearLayoutManager);
            holder.goods_recycleview.setAdapter(shoppingCarAdapter);
            // An empty coupon id or "-1" hides the coupon row, and the coupon data is not read at
            // all.
            if(TextUtils.isEmpty(shopingcartInfoBean.getCouponid())||shopingcartInfoBean.getCouponid().equals("-1")){
                holder.rl_coupon.setVisibility(View.GONE);
            }else{
                holder.tv_coupon_title.setText(shopingcartInfoBean.getCouponData().getCouponName() + "," );
                holder.rl_coupon.setVisibility(View.VISIBLE);
                // A group price at or above the lower limit shows the discount as applied. Below
                // it, the shortfall is shown: with a limit of 200 and a group price of 150, the
                // text says 50 more is needed.
                if(shopingcartInfoBean.getGroupPrice()>shopingcartInfoBean.getCouponData().getLowerLimit()){
                    holder.tv_coupon_discription.setText("已减"+shopingcartInfoBean.getCouponData().getMoney()+"元");
                }else if (shopingcartInfoBean.getCouponData().getLowerLimit()-shopingcartInfoBean.getGroupPrice()==0){
                    holder.tv_coupon_discription.setText("已减"+shopingcartInfoBean.getCouponData().getMoney()+"元");
                }else{
                    holder.tv_coupon_discription.setText("还差"+String.valueOf(shopingcartInfoBean.getCouponData().getLowerLimit()-shopingcartInfoBean.getGroupPrice())+"元，可减"+shopingcartInfoBean.getCouponData().getMoney()+"元");
                }
            }
        }

        @Override
        public int getItemCount() {
            // mValues must not be null here.
            return mValues.size();
        }
    }
}
