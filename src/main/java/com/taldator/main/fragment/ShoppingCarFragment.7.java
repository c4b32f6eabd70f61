package com.taldator.main.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.taldator.main.R;
import com.taldator.main.view.home.HomeMainHotProductView;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarCouponResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarREcommendBean;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarResponseVo;
import java.util.List;

public class ShoppingCarFragment extends Fragment implements ResponseListener,View.OnClickListener {


    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;
    private Context                                     mcontext;
    private LinearLayout                                ll_quarthot;
    private ShoppingCarWithCouponAdapter adapter;


    /**
     * Bound to the looper of the thread that constructs the fragment, so UpdateShoppingCarProduct
     * runs on that thread. Only message 1 does anything; the package add and reduce handlers send
     * it.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(msg.what==1)
            {
                UpdateShoppingCarProduct();
            }
        }
    };


    /**
     * Appends myCouponData to newCouponList if it applies to a product of type pType in country
     * countryId. Nothing is added when a status is null or has a value not handled below.
     */
    private void setUseCoupon(List<ShoppingCarCouponResponseVo.DataBean.ListBean> newCouponList, ShoppingCarCouponResponseVo.DataBean.ListBean myCouponData, String pType, String countryId) {
        String conditionLimitStatus = myCouponData.getConditionLimitStatus();
        // Status "0" places no limit, so the coupon is always added.
        if("0".equals(conditionLimitStatus)){//全部满足
            newCouponList.add(myCouponData);
        }else if("1".equals(conditionLimitStatus)){//国内外限制
            String countryLimitStatus = myCouponData.getCountryLimitStatus();
            String productTypes = myCouponData.getProductTypes();
            // An empty or null list stays null, and every check below needs a non-null list. So a
            // coupon with no product types, or no country codes in the include and exclude cases,
            // is dropped rather than treated as unrestricted.
            String[] productTypesArray = null;
            if(!TextUtils.isEmpty(productTypes)){
                // Codes are split on "," with no trimming, so matching is exact. For example,
                // "51,52" matches pType "52", but "51, 52" does not.
                productTypesArray = productTypes.split(",");
            }
            String countryCodes = myCouponData.getCountryCodes();
            String[] countryCodeArray = null;
            if(!TextUtils.isEmpty(countryCodes)){
                countryCodeArray = countryCodes.split(",");
            }
            // Country status "0" checks only the product type; countryCodeArray is ignored.
            if("0".equals(countryLimitStatus)){//全部满足
                if(productTypesArray!=null&&arrayIsExist(productTypesArray,pType)){
                    newCouponList.add(myCouponData);
                }
            }else if("1".equals(countryLimitStatus)){//包含
                if(productTypesArray!=null&&arrayIsExist(productTypesArray,pType)&&countryCodeArray!=null&&arrayIsExist(countryCodeArray,countryId)){
                    newCouponList.add(myCouponData);
                }
            }else if("2".equals(countryLimitStatus)){//不包含
                // Exclusion still needs a non-empty country list, and countryId must be absent
                // from it.
                if(productTypesArray!=null&&arrayIsExist(productTypesArray,pType)&&countryCodeArray!=null&&!arrayIsExist(countryCodeArray,countryId)){
                    newCouponList.add(myCouponData);
                }
            }
        }else if("2".equals(conditionLimitStatus)){//单品限制
            String productLimitStatus = myCouponData.getProductLimitStatus();
            String productCodes = myCouponData.getProductCodes();
            String[] productCodesArray = null;
            if(!TextUtils.isEmpty(productCodes)){
                productCodesArray = productCodes.split(",");
            }
            if("1".equals(productLimitStatus)){//包含
                // The value tested against the product code list is pType, the same argument used
                // for the product type checks above.
                if(productCodesArray!=null&&arrayIsExist(productCodesArray,pType)){
                    newCouponList.add(myCouponData);
                }
            }else if("2".equals(productLimitStatus)){//不包含
                if(productCodesArray!=null&&!arrayIsExist(productCodesArray,pType)){
                    newCouponList.add(myCouponData);
                }
            }
        }
    }

    /**
     * Exact, case-sensitive match. Returns false for a null array or a null str.
     */
    private boolean arrayIsExist(String[] productTypesArray, String str) {
        if(productTypesArray!=null){
            int length = productTypesArray.length;
            for(int i=0;i<length;i++){
                if(productTypesArray[i].equals(str)){
                    return true;
                }
            }
        }
        return false;
    }




    /**
     * 初始化热门产品
     */
    private void initQuartHot() {
        // Each call adds another view to ll_quarthot, so calling this twice shows the block twice.
        HomeMainHotProductView view=new HomeMainHotProductView(mcontext);
        view.setPosition("1");
        ll_quarthot.addView(view);
    }

    /**
     * Single-choice coupon list. The checked row is chosen by couponId, not by position, so a
     * selection passed in through the constructor shows without a click.
     */
    class MoreCouponAdapter extends BaseAdapter{


        private List<ShoppingCarCouponResponseVo.DataBean.ListBean> mValues;

        String couponId;
        /**
         * Stays -1 until the user taps a row in this adapter.
         */
        private int selectposition=-1;
        public int couponPosition;


        public int secondPosition;
        /**
         * Replaces the rows but keeps couponId and selectposition, so the same coupon ID stays
         * checked if it is in the new list.
         */
        public void updateData(List<ShoppingCarCouponResponseVo.DataBean.ListBean> mValues){
            this.mValues=mValues;
            notifyDataSetChanged();
        }

        public int currentPosition()
        {
            return   selectposition;
        }

        public MoreCouponAdapter(List<ShoppingCarCouponResponseVo.DataBean.ListBean> mValues, int couponPosition, int secondPosition, String couponId) {
            this.mValues = mValues;
            this.couponPosition=couponPosition;
            this.secondPosition=secondPosition;
            this.couponId=couponId;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null)
            {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shoppingcar_more_coupon_layout, null);
                holder.cb_check= (CheckBox) convertView.findViewById(R.id.cb_check);
                holder.item_name= (TextView) convertView.findViewById(R.id.item_name);
                holder.item_price= (TextView) convertView.findViewById(R.id.item_price);
                convertView.setTag(holder);
            }else {

                holder = (ViewHolder) convertView.getTag();
            }
            final ShoppingCarCouponResponseVo.DataBean.ListBean coupon=mValues.get(position);

            holder.item_name.setText(coupon.getCouponName());
            holder.item_price.setText("满"+String.valueOf(coupon.getLowerLimit())+"元减"+coupon.getMoney()+"元");

            // Recycled rows keep their old check state, so both branches must set it.
            if(couponId!=null&&couponId.equals(coupon.getCouponID()))
            {
                holder.cb_check.setChecked(true);

            }else
            {
                holder.cb_check.setChecked(false);
            }

            // The entry with ID "-1" has no limit or amount to show, so its price line is hidden.
            if(coupon.getCouponID().equals("-1"))
            {
                holder.item_price.setVisibility(View.GONE);
            }
            else
            {
                holder.item_price.setVisibility(View.VISIBLE);
            }


            holder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Recording the choice and redrawing unchecks the previous row, which gives
                    // radio-button behaviour on CheckBoxes.
                    selectposition=position;
                    couponId=coupon.getCouponID();
                    notifyDataSetChanged();

                }
            });



            return convertView;
        }


        private class ViewHolder{
            private TextView item_name;
            private TextView item_price;
            private CheckBox cb_check;

        }
    }


    /**
     * Single-choice photo list. The chosen item is tracked by selectedId, and selectedposition
     * stays -1 until a tap.
     */
    class MoreRecommendAdapter extends BaseAdapter{


        private List<ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean> mValues;
        public int parentPosition;

        private String selectedId;
        int selectedposition=-1;

        public int getPosotion()
        {
            return selectedposition;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean> getList()
        {
            return mValues;
        }

        /**
         * Only redraws; the list and selection are unchanged.
         */
        public void updateData()
        {
            notifyDataSetChanged();
        }

        public MoreRecommendAdapter(List<ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean> mValues, String selectedId, int parenPosition) {
            this.mValues = mValues;
            parentPosition=parenPosition;
            this.selectedId=selectedId;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null)
            {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shoppingcar_more_insurance_layout, null);
                holder.cb_check= (ImageView) convertView.findViewById(R.id.cb_check);
                holder.item_name= (TextView) convertView.findViewById(R.id.item_name);
                holder.item_price= (TextView) convertView.findViewById(R.id.item_price);
                convertView.setTag(holder);
            }else {

                holder = (ViewHolder) convertView.getTag();
            }
            final ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean skuinfo=mValues.get(position);


            // Both branches set the icon because recycled rows keep the previous image.
            if(selectedId!=null&&selectedId.equals(skuinfo.getId()))
            {
                holder.cb_check.setImageResource(R.drawable.shoppingcar_photo_checked);

            }else
            {
                holder.cb_check.setImageResource(R.drawable.shoppingcar_photo_unchecked_);
            }

            holder.item_name.setText(skuinfo.getTitle());
            holder.item_price.setText(skuinfo.getPrice());


            holder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedposition=position;
                    selectedId=skuinfo.getId();
                    notifyDataSetChanged();
                }
            });



            return convertView;
        }


        private class ViewHolder{
            private TextView item_address;
            private TextView item_name;
            private TextView item_price;
            private ImageView cb_check;

        }
    }


    /**
     * Single-choice insurance list that works like MoreRecommendAdapter, with the selection keyed
     * by ins_id.
     */
    class MoreInsuranceAdapter extends BaseAdapter{



        private List<ShoppingCarREcommendBean.InsInfoBean.InsurancesBean> mValues;



        public int getPosition()
        {
            return selectPosition;
        }



        public List<ShoppingCarREcommendBean.InsInfoBean.InsurancesBean> getList()
        {
            return mValues;
        }
        /**
         * Swaps the rows but keeps selectedId and selectPosition.
         */
        public void updateData(List<ShoppingCarREcommendBean.InsInfoBean.InsurancesBean> mValues){
            this.mValues=mValues;
            notifyDataSetChanged();
        }

        private String selectedId;
        public MoreInsuranceAdapter(List<ShoppingCarREcommendBean.InsInfoBean.InsurancesBean> mValues,String selectedId, int parenPosition) {
            this.mValues = mValues;
            parentPosition=parenPosition;
            this.selectedId=selectedId;
        }

        public int parentPosition;
        public int selectPosition=-1;
        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null)
            {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shoppingcar_more_insurance_layout, null);
                holder.cb_check= (ImageView) convertView.findViewById(R.id.cb_check);
                holder.item_name= (TextView) convertView.findViewById(R.id.item_name);
                holder.item_price= (TextView) convertView.findViewById(R.id.item_price);
                convertView.setTag(holder);
            }else {

                holder = (ViewHolder) convertView.getTag();
            }
            final ShoppingCarREcommendBean.InsInfoBean.InsurancesBean skuinfo=mValues.get(position);


            if(selectedId!=null&&selectedId.equals(skuinfo.getIns_id()))
            {
                holder.cb_check.setImageResource(R.drawable.shoppingcar_photo_checked);

            }else
            {
                holder.cb_check.setImageResource(R.drawable.shoppingcar_photo_unchecked_);
            }

            holder.item_name.setText(skuinfo.getIns_name());
            holder.item_price.setText("￥"+skuinfo.getIns_price());


            holder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectPosition=position;
                    selectedId=skuinfo.getIns_id();
                    notifyDataSetChanged();
                }
            });



            return convertView;
        }


        private class ViewHolder{
            private TextView item_address;
            private TextView item_name;
            private TextView item_price;
            private ImageView cb_check;

        }
    }


    /**
     * Rows are the SKUs of one cart product. couponPosition and parentPosition locate that product
     * in couponRelationShip, where the count buttons write.
     */
    class PackageAdapter extends BaseAdapter{



        private List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.SkuinfoBeanX> mValues;

        private int couponPosition;

        private ShoppingCarResponseVo.DataBean.ShopingcartInfoBean mainProduct;
        private int parentPosition;




        public PackageAdapter(List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.SkuinfoBeanX> mValues, int couponPosition, int parentPosition, ShoppingCarResponseVo.DataBean.ShopingcartInfoBean mainProduct) {
            this.mValues = mValues;
            this.couponPosition = couponPosition;
            this.parentPosition = parentPosition;
            this.mainProduct = mainProduct;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null)
            {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shoppingcar_package_layout, null);
                holder.iv_package_add= (ImageView) convertView.findViewById(R.id.iv_package_add);
                holder.iv_package_reduce= (ImageView) convertView.findViewById(R.id.iv_package_reduce);
                holder.tv_package_type= (TextView) convertView.findViewById(R.id.tv_package_type);
                holder.tv_leave_time= (TextView) convertView.findViewById(R.id.tv_leave_time);
                holder.tv_package_price= (TextView) convertView.findViewById(R.id.tv_package_price);
                holder.tv_package_number= (TextView) convertView.findViewById(R.id.tv_package_number);
                holder.tv_leave_title= (TextView) convertView.findViewById(R.id.tv_leave_title);
                holder.tv_return_title= (TextView) convertView.findViewById(R.id.tv_return_title);
                holder.tv_return_time= (TextView) convertView.findViewById(R.id.tv_return_time);
                holder.ll_return_time = (LinearLayout) convertView.findViewById(R.id.ll_return_time);
                convertView.setTag(holder);
            }else {

                holder = (ViewHolder) convertView.getTag();
            }
            final ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.SkuinfoBeanX skuinfo=mValues.get(position);

            holder.tv_leave_time.setText(formformateDate(skuinfo.getUsedate()));
            holder.tv_package_type.setText(skuinfo.getSkuname());
            holder.tv_package_number.setText(skuinfo.getCustcount());

            // Type 51, class 27 sets the price unit by partition. Partition 3 multiplies by days,
            // so price "30" and useday "5" show "30/份*5天". Partition 9 shows per day, and every
            // other product shows per unit.
            if(mainProduct.getProd_type().equalsIgnoreCase("51")&&mainProduct.getProd_classid().equalsIgnoreCase("27")
                    &&mainProduct.getProd_partitionid().equalsIgnoreCase("3")){
                holder.tv_package_price.setText(skuinfo.getPrice()+"/份*"+skuinfo.getUseday()+"天");
            } else if (mainProduct.getProd_type().equalsIgnoreCase("51")&&mainProduct.getProd_classid().equalsIgnoreCase("27")
                    &&mainProduct.getProd_partitionid().equalsIgnoreCase("9")){
                holder.tv_package_price.setText(skuinfo.getPrice()+"/份/天");
            } else{
                holder.tv_package_price.setText(skuinfo.getPrice()+"/份");
            }


            // Only partition 9 has a return date row, and its start date is labelled as pickup.
            // Partition 3 labels it as the use date, and all others as the travel date.
            if(mainProduct.getProd_type().equalsIgnoreCase("51")&&mainProduct.getProd_classid().equalsIgnoreCase("27")
                    &&mainProduct.getProd_partitionid().equalsIgnoreCase("9"))
            {
                holder.ll_return_time.setVisibility(View.VISIBLE);
                holder.tv_leave_title.setText("取件日期：");
                holder.tv_return_time.setText(formformateDate(skuinfo.getReturndate()));
            }
            else
            {
                holder.ll_return_time.setVisibility(View.GONE);
                if(mainProduct.getProd_type().equalsIgnoreCase("51")
                        &&mainProduct.getProd_classid().equalsIgnoreCase("27")
                        &&mainProduct.getProd_partitionid().equalsIgnoreCase("3")){
                    holder.tv_leave_title.setText("使用日期：");
                } else{
                    holder.tv_leave_title.setText("出行日期：");
                }
            }





            // A final copy so the click listeners can reach this row's views.
            final ViewHolder holder1=holder;
            holder.iv_package_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {




                    // The new count is written into the couponRelationShip tree at
                    // [couponPosition][parentPosition][position], so those indexes must still
                    // point at this row when the click happens. custcount must be a decimal
                    // integer string.
                    couponRelationShip.getList().get(couponPosition).getProdlist().get(parentPosition).getGodsData().getSkuinfo().get(position).setCustcount(addOne(skuinfo.getCustcount()));

                    settlePrice();
                    holder1.iv_package_reduce.setEnabled(true);
                    holder1.iv_package_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce);


                    // Debounce: clearing pending messages before posting means a burst of taps
                    // less than a second apart leads to one UpdateShoppingCarProduct call, one
                    // second after the last tap.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1,1000);
                    // Redraws the outer row that holds this product, so it shows the new count.
                    adapter.notifyItemChanged(couponPosition,5000);
                }
            });


            holder.iv_package_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    couponRelationShip.getList().get(couponPosition).getProdlist().get(parentPosition).getGodsData().getSkuinfo().get(position).setCustcount(reduceOne(skuinfo.getCustcount()));

                    settlePrice();

                    // Parses the stored count, which throws on an empty or non-numeric value. At 1
                    // or below, reduce is disabled and shows the limit icon.
                    if(Integer.parseInt(couponRelationShip.getList().get(couponPosition).getProdlist().get(parentPosition).getGodsData().getSkuinfo().get(position).getCustcount())<=1)
                    {
                        holder1.iv_package_reduce.setEnabled(false);
                        holder1.iv_package_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                    }
                    else
                    {
                        holder1.iv_package_reduce.setEnabled(true);
                        holder1.iv_package_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce);
                    }

                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1,1000);
                    adapter.notifyItemChanged(couponPosition,5000);

                }
            });



            // At bind time reduce is disabled only when the count is below 1. Both branches set
            // the state because rows are recycled.
            if(Integer.parseInt(skuinfo.getCustcount())<1)
            {
                holder.iv_package_reduce.setEnabled(false);
                holder.iv_package_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
            }
            else
            {
                holder.iv_package_reduce.setEnabled(true);
                holder.iv_package_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce);
            }



            return convertView;
        }


        private class ViewHolder{
            private TextView tv_package_type,tv_leave_time,tv_package_price, tv_package_number,tv_leave_title,tv_return_title,tv_return_time;
            private ImageView iv_package_add,iv_package_reduce;
            private LinearLayout ll_return_time;
        }
    }







}
