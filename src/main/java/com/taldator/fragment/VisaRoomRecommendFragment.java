/*
 * Shows recommended products from the serialized info passed in the fragment arguments, two per
 * page in a ViewFlow. getItemsArray folds the flat item list into two-slot arrays, and the inner
 * ViewFlowAdpter renders each array as one page with a first and a second card. Tapping a card
 * picks a destination activity by category id, falling back to the category of the whole
 * recommendation when the item has none. A ViewPager handed in through setmViewPager before the
 * view is created is passed on to the ViewFlow.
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
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.shopping.ShoppingCouponDetailActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.NewVisaRoomRecommandItemInfo;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.view.viewflow.ViewFlow;

import java.util.ArrayList;

public class VisaRoomRecommendFragment extends BaseFragment {

    /**
     * Outer pager supplied by the host; stays null unless setmViewPager is called, and is read
     * only while the view is built.
     */
    private ViewPager mViewPager;

    public VisaRoomRecommendFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("ShoppingFragment", "onCreate...this=" + this.toString());

        setHasOptionsMenu(true);

    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log_U.Log_v("ShoppingFragment", "onCreateView...");


        LayoutInflater flaterInflater = getActivity().getLayoutInflater();
        // Inflated with a null root and attachToRoot false, so the view is returned unattached.
        View contentView = flaterInflater.inflate(R.layout.fragment_visaroom_recommend, null, false);

        initView(flaterInflater,contentView);

        return contentView;
    }

    private void initView(LayoutInflater flaterInflater,View contentView){
        // Reads the info from the arguments bundle under "visaRoomRecommandInfo", so the fragment
        // must be created with arguments set; a missing entry leaves the ViewFlow without an
        // adapter.
        NewVisaRoomRecommandInfo visaRoomRecommandInfo = (NewVisaRoomRecommandInfo)getArguments().getSerializable("visaRoomRecommandInfo");
        if(visaRoomRecommandInfo!=null) {
            ArrayList<NewVisaRoomRecommandItemInfo> items = visaRoomRecommandInfo.getItems();
            ArrayList<NewVisaRoomRecommandItemInfo[]>itemsArray = getItemsArray(items);
            // A null or empty pairing skips adapter setup, so the ViewFlow shows nothing.
            if (null != itemsArray && itemsArray.size() > 0) {
                ViewFlow viewflow = (ViewFlow) contentView.findViewById(R.id.viewflow);
                // Only a pager set before onCreateView reaches the ViewFlow; setting it later does
                // not affect this view.
                if(mViewPager!=null){
                    viewflow.setViewGroup(mViewPager);
                }
                // The side buffer is set to the page count, e.g. 3 for five items.
                viewflow.setmSideBuffer(itemsArray.size());
                ViewFlowAdpter mAdapter = new ViewFlowAdpter(getActivity(), visaRoomRecommandInfo, itemsArray);
                //设置适配器
                viewflow.setAdapter(mAdapter);
                // Starts on the first page.
                viewflow.setSelection(0);
            }
        }
    }



    /**
     * Pairs items in order: an even index opens a new two-slot array, an odd index fills slot 1 of
     * the last array. Five items A to E give [A,B], [C,D], [E,null], so an odd count leaves the
     * last second slot null. A null list returns null, an empty list returns an empty list.
     */
    private ArrayList<NewVisaRoomRecommandItemInfo[]> getItemsArray(ArrayList<NewVisaRoomRecommandItemInfo> items){
        ArrayList<NewVisaRoomRecommandItemInfo[]> itemsArray = null;
        if(items!=null){
            itemsArray = new ArrayList<>();
            int size = items.size();
            for (int i =0;i<size;i++){
                NewVisaRoomRecommandItemInfo itemInfo = items.get(i);
                if(i%2==0){
                    NewVisaRoomRecommandItemInfo [] itemInfos = new NewVisaRoomRecommandItemInfo[2];
                    itemInfos[0] = itemInfo;
                    itemsArray.add(itemInfos);
                }else if(i%2==1){
                    // An odd index always follows an even one, so the last array is the one the
                    // previous item opened.
                    int arrayIndex = itemsArray.size()-1;
                    NewVisaRoomRecommandItemInfo[] itemInfos = itemsArray.get(arrayIndex);
                    if(itemInfos!=null){
                        if(itemInfos.length==2){
                            itemInfos[1] = itemInfo;
                        }

                    }
                }
            }
        }

        return itemsArray;
    }

    /**
     * Holds the views of both cards on one page so recycled pages skip the lookups.
     */
    private static class ViewHolder {
        private ImageView first_imageview;
        private TextView first_type_textView;
        private TextView first_title_textview;
        private TextView first_sub_title_textview;
        private TextView first_money_textview;
        private TextView first_money_hint_textview;
        private RelativeLayout firstRelativelayout;

        private ImageView second_imageview;
        private TextView second_type_textView;
        private TextView second_title_textview;
        private TextView second_sub_title_textview;
        private TextView second_money_textview;
        private TextView second_money_hint_textview;
        private RelativeLayout secondRelativeLayout;
    }

    private class ViewFlowAdpter extends BaseAdapter {

        private DataTransfer mDataTransfer;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private NewVisaRoomRecommandInfo mVisaRoomRecommandInfo;
        /**
         * The adapter keeps its own list; the constructor copies the passed elements into it.
         */
        private ArrayList<NewVisaRoomRecommandItemInfo[]> receivedList = new ArrayList<>();

        public ViewFlowAdpter(Context context,NewVisaRoomRecommandInfo visaRoomRecommandInfo,
                              ArrayList<NewVisaRoomRecommandItemInfo[]> viewFlowResponseList) {

            // Used by getView to load each card's image into its ImageView.
            mDataTransfer = DataTransfer.getDataTransferInstance(context);
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mVisaRoomRecommandInfo = visaRoomRecommandInfo;
            receivedList.clear();
            receivedList.addAll(viewFlowResponseList);
        }

        /**
         * Appends pages instead of replacing them.
         */
        public void updateAdapter(ArrayList<NewVisaRoomRecommandItemInfo[]> data) {
            receivedList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return receivedList.size();
        }

        @Override
        public NewVisaRoomRecommandItemInfo[] getItem(int position) {

            // Out-of-range positions, including negative ones, give null instead of throwing;
            // getView then leaves the page's views unchanged.
            return (receivedList.size() > 0 && position < receivedList.size() && position > -1) ? receivedList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_visa_room_recommend_product, parent, false);
                holder.first_imageview = (ImageView) convertView.findViewById(R.id.first_imageview);
                holder.first_type_textView = (TextView) convertView.findViewById(R.id.first_type_textView);
                holder.first_title_textview = (TextView) convertView.findViewById(R.id.first_title_textview);
                holder.first_sub_title_textview = (TextView) convertView.findViewById(R.id.first_sub_title_textview);
                holder.first_money_textview = (TextView) convertView.findViewById(R.id.first_money_textview);
                holder.first_money_hint_textview = (TextView) convertView.findViewById(R.id.first_money_hint_textview);
                holder.firstRelativelayout = (RelativeLayout) convertView.findViewById(R.id.firstRelativelayout);
                holder.second_imageview = (ImageView) convertView.findViewById(R.id.second_imageview);
                holder.second_type_textView = (TextView) convertView.findViewById(R.id.second_type_textView);
                holder.second_title_textview = (TextView) convertView.findViewById(R.id.second_title_textview);
                holder.second_sub_title_textview = (TextView) convertView.findViewById(R.id.second_sub_title_textview);
                holder.second_money_textview = (TextView) convertView.findViewById(R.id.second_money_textview);
                holder.second_money_hint_textview = (TextView) convertView.findViewById(R.id.second_money_hint_textview);
                holder.secondRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.secondRelativelayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each page is a two-slot array from getItemsArray; slot 0 fills the first card, slot
            // 1 the second.
            NewVisaRoomRecommandItemInfo[] newVisaRoomRecommandInfoArray = getItem(position);
            if(newVisaRoomRecommandInfoArray!=null){
                NewVisaRoomRecommandItemInfo newVisaRoomRecommandInfo = null;
                if(newVisaRoomRecommandInfoArray.length>0){
                    newVisaRoomRecommandInfo = newVisaRoomRecommandInfoArray[0];
                    if(newVisaRoomRecommandInfo!=null) {
                        holder.first_type_textView.setText(Tools_U.getTradeType(newVisaRoomRecommandInfo.getCategory_id()));
                        holder.first_title_textview.setText(newVisaRoomRecommandInfo.getTitle());
                        holder.first_sub_title_textview.setText(newVisaRoomRecommandInfo.getSubtitle());
                        holder.first_money_textview.setText(newVisaRoomRecommandInfo.getPrice());
                        holder.first_money_hint_textview.setText(newVisaRoomRecommandInfo.getMarket_price());
                        // setFlags replaces the paint flags with strike-through alone, so the
                        // market price shows struck out.
                        holder.first_money_hint_textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        String imageUrl = TextUtils.isEmpty(newVisaRoomRecommandInfo.getImage()) ? "http://a" : newVisaRoomRecommandInfo.getImage();
                        mDataTransfer.requestImage(holder.first_imageview, imageUrl, R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
                        // Captured as final so the listener reads this bind's item even after the
                        // holder is reused for another page.
                        final NewVisaRoomRecommandItemInfo info = newVisaRoomRecommandInfo;
                        // The listener is set again on every bind, replacing the one left by a
                        // recycled page's previous item.
                        holder.firstRelativelayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each card tap first reports the same event through
                                // GoogleGTM_U.sendV3event.
                                GoogleGTM_U.sendV3event("visahall", "home", "shop", 0L);
                                String category_id=info.getCategory_id();
                                // An empty item category falls back to the category of the whole
                                // recommendation.
                                if(TextUtils.isEmpty(category_id)){
                                    category_id=mVisaRoomRecommandInfo.getCategory_id();
                                }
                                // Category "70" opens ShoppingCouponDetailActivity with the item
                                // id as "skuId", "8" opens the intent from
                                // TicketWebDetailActivity.createIntent, and any other value,
                                // including null, opens SingleCommodityDetailsActivity with the
                                // category and item id.
                                if("70".equals(category_id)){
                                    Intent mIntent = new Intent(mContext,ShoppingCouponDetailActivity.class);
                                    mIntent.putExtra("skuId",info.getItem_id());
                                    ((BaseFragmentActivity)getActivity()).startActivity(mIntent);
                                }else if("8".equals(category_id)){
                                    Intent mIntent = TicketWebDetailActivity.createIntent(mContext,"",info.getItem_id());
                                    mContext.startActivity(mIntent);
                                }else{
                                    Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
                                    intent.putExtra("traveler_status", category_id);
                                    intent.putExtra("item_id",info.getItem_id());
                                    ((BaseFragmentActivity)getActivity()).startActivity(intent);
                                }
                            }
                        });
                    }
                }
                // getItemsArray always builds arrays of length 2, so this branch runs for every
                // page and the null check below decides whether the second card shows.
                if(newVisaRoomRecommandInfoArray.length>1){
                    newVisaRoomRecommandInfo = newVisaRoomRecommandInfoArray[1];
                    if(newVisaRoomRecommandInfo!=null) {
                        holder.second_type_textView.setText(Tools_U.getTradeType(newVisaRoomRecommandInfo.getCategory_id()));
                        holder.second_title_textview.setText(newVisaRoomRecommandInfo.getTitle());
                        holder.second_sub_title_textview.setText(newVisaRoomRecommandInfo.getSubtitle());
                        holder.second_money_textview.setText(newVisaRoomRecommandInfo.getPrice());
                        holder.second_money_hint_textview.setText(newVisaRoomRecommandInfo.getMarket_price());
                        holder.second_money_hint_textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        String imageUrl = TextUtils.isEmpty(newVisaRoomRecommandInfo.getImage()) ? "http://a" : newVisaRoomRecommandInfo.getImage();
                        mDataTransfer.requestImage(holder.second_imageview, imageUrl, R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
                        // Made visible explicitly because a recycled page may have hidden it for a
                        // single-item page.
                        holder.secondRelativeLayout.setVisibility(View.VISIBLE);
                        final NewVisaRoomRecommandItemInfo info = newVisaRoomRecommandInfo;
                        holder.secondRelativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same routing as the first card: event, category fallback, then
                                // the destination chosen by category.
                                GoogleGTM_U.sendV3event("visahall", "home", "shop", 0L);
                                String category_id=info.getCategory_id();
                                if(TextUtils.isEmpty(category_id)){
                                    category_id=mVisaRoomRecommandInfo.getCategory_id();
                                }
                                if("70".equals(category_id)){
                                    Intent mIntent = new Intent(mContext,ShoppingCouponDetailActivity.class);
                                    mIntent.putExtra("skuId",info.getItem_id());
                                    ((BaseFragmentActivity)getActivity()).startActivity(mIntent);
                                }else if("8".equals(category_id)){
                                    Intent mIntent = TicketWebDetailActivity.createIntent(mContext,"",info.getItem_id());
                                    mContext.startActivity(mIntent);
                                }else{
                                    Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
                                    intent.putExtra("traveler_status", category_id);
                                    intent.putExtra("item_id",info.getItem_id());
                                    ((BaseFragmentActivity)getActivity()).startActivity(intent);
                                }
                            }
                        });
                    }else{
                        // Hides the second card on a page holding one item, e.g. the third page
                        // [E,null] for five items.
                        holder.secondRelativeLayout.setVisibility(View.GONE);
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Returns the pager set through setmViewPager, or null if none was set.
     */
    public ViewPager getmViewPager() {
        return mViewPager;
    }

    public void setmViewPager(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }
}
