/*
 * Shows up to four recommended items in a non-scrolling list, built from a serialized
 * recommendation object passed in the fragment arguments. onCreateView inflates the layout, then
 * initView reads the arguments and sets up an adapter only when the recommendation has items. The
 * inner adapter keeps its own copy of the items and binds each row's texts, crossed-out market
 * price and image. It also sets a click handler that picks a detail screen from the item's
 * category, or the recommendation's category when the item has none.
 */
package com.taldator.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.shopping.ShoppingCouponDetailActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.NewVisaRoomRecommandItemInfo;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;

import java.util.ArrayList;

public class PaymentSuccessRecommendFragment extends BaseFragment {
    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("ShoppingFragment", "onCreate...this=" + toString());
        // Tells the fragment framework that this fragment adds entries to the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log_U.Log_v("ShoppingFragment", "onCreateView...");
        // Uses the activity's inflater, not the one passed in. With a null parent and attach
        // false, the root's layout_ attributes are not resolved against container, and the
        // framework attaches the returned view itself.
        LayoutInflater inflater1=getActivity().getLayoutInflater();
        View root = inflater1.inflate(R.layout.fragment_payment_success_recommend, null, false);
        initView(inflater1,root);
        return root;
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    private void initView(LayoutInflater inflater, View root) {
        // This needs an arguments bundle: getArguments() returning null throws here. The cast
        // fails if the key holds a different Serializable type. A missing key yields null, which
        // the next check handles.
        NewVisaRoomRecommandInfo mVisaRoomRecommandInfo=(NewVisaRoomRecommandInfo)getArguments().getSerializable("visaRoomRecommandInfo");

        if (mVisaRoomRecommandInfo!=null){

            ArrayList<NewVisaRoomRecommandItemInfo> mItemArray=mVisaRoomRecommandInfo.getItems();

            // If the item list is null or empty, no adapter is set, so the list stays blank.
            if (mItemArray!=null&&mItemArray.size()>0){
                ListViewNoScroll viewflow = (ListViewNoScroll) root.findViewById(R.id.lv_product);
                ViewFlowAdpter mAdapter=new ViewFlowAdpter(getActivity(),mVisaRoomRecommandInfo,mItemArray);
                viewflow.setAdapter(mAdapter);
                viewflow.setSelection(0);
            }


        }




    }

    /**
     * Groups the items into pairs; the last pair holds a single item when the count is odd.
     */
    private ArrayList<NewVisaRoomRecommandItemInfo[]> getItemsArray(ArrayList<NewVisaRoomRecommandItemInfo> mItemArray) {
        // Stays null when the input is null. For example, five items give three arrays: [a,b],
        // [c,d] and [e,null].
        ArrayList<NewVisaRoomRecommandItemInfo[]> mItemArrayList=null;
        if (mItemArray!=null){
            mItemArrayList=new ArrayList<>();
            int size=mItemArray.size();
            for (int i=0;i<size;i++){
                NewVisaRoomRecommandItemInfo mItemInfo=mItemArray.get(i);
                // Each even index starts a new two-slot array. The following odd index fills slot
                // 1 of the array added last.
                if (i%2==0){
                    NewVisaRoomRecommandItemInfo[] itemInfos= new NewVisaRoomRecommandItemInfo[2];
                    itemInfos[0]=mItemInfo;
                    mItemArrayList.add(itemInfos);
                }else if (i%2==1){
                    int index=mItemArrayList.size()-1;
                    NewVisaRoomRecommandItemInfo[] infos=mItemArrayList.get(index);
                    if (infos!=null&&infos.length==2){
                        infos[1]=mItemInfo;
                    }
                }
            }


        }


        return mItemArrayList;

    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    public void setmViewPager(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    private static class ViewHolder{
        private RelativeLayout firstRelativelayout;
        private ImageView first_imageview;
        private TextView first_type_textView,first_title_textview,first_sub_title_textview,
                first_money_textview,first_money_hint_textview;

    }

    private class ViewFlowAdpter extends BaseAdapter{

        private Context mContext;
        private DataTransfer mDataTransfer;
        private LayoutInflater mLayoutInflater;
        /**
         * The adapter's own list. The constructor clears it and copies the caller's list, so later
         * changes to that list are not seen. Passing a null list throws in addAll.
         */
        private ArrayList<NewVisaRoomRecommandItemInfo> receivedList = new ArrayList<NewVisaRoomRecommandItemInfo>();
        private NewVisaRoomRecommandInfo mVisaRoomRecommandInfo;

        public ViewFlowAdpter(Context context,NewVisaRoomRecommandInfo mVisaRoomRecommandInfo,ArrayList<NewVisaRoomRecommandItemInfo> viewFlowResponseList) {
            this.mDataTransfer = DataTransfer.getDataTransferInstance(context);
            this.mContext = context;
            this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mVisaRoomRecommandInfo=mVisaRoomRecommandInfo;
            receivedList.clear();
            receivedList.addAll(viewFlowResponseList);
        }

        /**
         * Appends and redraws. Because getCount caps at four, items past the fourth are never
         * shown, however many are added.
         */
        public void updateAdapter(ArrayList<NewVisaRoomRecommandItemInfo> moreViewFlowResponseList) {
            receivedList.addAll(moreViewFlowResponseList);
            notifyDataSetChanged();
        }

        // Shows at most four items
        @Override
        public int getCount() {
            return receivedList.size() <= 4 ? receivedList.size() : 4;
        }

        @Override
        public NewVisaRoomRecommandItemInfo getItem(int position) {
            // Returns null for an empty list or a position outside 0 to size-1, rather than
            // throwing.
            return receivedList.size() > 0 && position < receivedList.size() && position > -1 ? receivedList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // convertView is null only when the list has no recycled row. In that case the views
            // are looked up once and stored in the tag. Recycled rows reuse that holder, so every
            // field must be rebound below.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = mLayoutInflater.inflate(R.layout.item_payment_success_recommend_product, parent, false);

                holder.first_imageview = (ImageView) convertView.findViewById(R.id.first_imageview);
                holder.first_type_textView = (TextView) convertView.findViewById(R.id.first_type_textView);
                holder.first_title_textview = (TextView) convertView.findViewById(R.id.first_title_textview);
                holder.first_sub_title_textview = (TextView) convertView.findViewById(R.id.first_sub_title_textview);
                holder.first_money_textview = (TextView) convertView.findViewById(R.id.first_money_textview);
                holder.first_money_hint_textview = (TextView) convertView.findViewById(R.id.first_money_hint_textview);
                holder.firstRelativelayout = (RelativeLayout) convertView.findViewById(R.id.firstRelativelayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final NewVisaRoomRecommandItemInfo visaRoomRecommandInfo = getItem(position);
            // getItem returns null only for an out-of-range position. Such a row is returned with
            // whatever a recycled view last showed.
            if (visaRoomRecommandInfo != null) {
                if (visaRoomRecommandInfo == null) {
                    return convertView;
                }
                holder.first_type_textView.setText(Tools_U.getTradeType(visaRoomRecommandInfo.getCategory_id()));
                holder.first_title_textview.setText(visaRoomRecommandInfo.getTitle());
                holder.first_sub_title_textview.setText(visaRoomRecommandInfo.getSubtitle());
                holder.first_money_textview.setText(visaRoomRecommandInfo.getPrice());
                holder.first_money_hint_textview.setText(visaRoomRecommandInfo.getMarket_price());
                // setFlags replaces the paint's flags with strike-through, so the market price is
                // drawn crossed out. The holder reuses the same TextView across rows, so the flag
                // stays set.
                holder.first_money_hint_textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // An empty image value is swapped for a fixed URL string, so requestImage always
                // gets a non-empty address. The default banner drawable is passed along with it.
                String imageUrl = TextUtils.isEmpty(visaRoomRecommandInfo.getImage()) ? "http://a" : visaRoomRecommandInfo.getImage();
                mDataTransfer.requestImage(holder.first_imageview, imageUrl, R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
                // A new listener is set on every bind, so a recycled row opens its current item,
                // not the one it showed before. It captures the final item reference from this
                // bind.
                holder.firstRelativelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports an event with fixed values before navigating.
                        GoogleGTM_U.sendV3event("visahall","home","shop",0L);
                        // Fall back to the recommendation's category when the item has none
                        String traveler_status=visaRoomRecommandInfo.getCategory_id();
                        if (TextUtils.isEmpty(traveler_status)){
                            traveler_status=mVisaRoomRecommandInfo.getCategory_id();
                        }
                        // The literal-first equals stays false when traveler_status is null, which
                        // happens if neither the item nor the recommendation has a category. That
                        // case goes to the else branch.
                        if ("70".equals(traveler_status)){
                            Intent intent = new Intent(mContext, ShoppingCouponDetailActivity.class);
                            // The coupon screen gets only the item id, under the key "skuId".
                            intent.putExtra("skuId", visaRoomRecommandInfo.getItem_id());
                            ((BaseFragmentActivity) getActivity()).startActivity(intent);
                        }else{
                            // Every other category opens commodity details with both the resolved
                            // category and the item id. The host activity must be a
                            // BaseFragmentActivity, or the cast below throws.
                            Intent intent = new Intent(mContext,SingleCommodityDetailsActivity.class);
                            intent.putExtra("traveler_status", traveler_status);
                            intent.putExtra("item_id", visaRoomRecommandInfo.getItem_id());
                            ((BaseFragmentActivity)getActivity()).startActivity(intent);
                        }
                    }
                });

            }
            return convertView;
        }
    }

}
