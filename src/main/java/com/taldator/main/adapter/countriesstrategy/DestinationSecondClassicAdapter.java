/*
 * Lists second-level category tags in a RecyclerView as chips that toggle on click. Selection is
 * tracked twice in parallel: selectedPositionList holds positions, which drive the view type and
 * so the layout, and mTagIDs holds tag ids, which go to the listener. A click toggles the tag id,
 * passes mTagIDs to the listener, toggles the position and rebinds everything, then sends a GTM
 * event chosen by the displayed tag name. setDefaultPosition preselects one tag and only works
 * after setData has supplied the list.
 */
package com.taldator.main.adapter.countriesstrategy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.GetSecondClassicListData;
import com.taldator.utils.GoogleGTM_U;

import java.util.ArrayList;
import java.util.List;

public class DestinationSecondClassicAdapter extends RecyclerView.Adapter<DestinationSecondClassicAdapter.ViewHolderCity>{


        private Context mContext;
        private LayoutInflater mInflater;
        private List<GetSecondClassicListData> getSecondClassicList;
        /**
         * Boxed positions of selected chips; read by getItemViewType.
         */
        private ArrayList<Integer> selectedPositionList;
        private String mTradeType;
        /**
         * Tag ids of selected chips, created lazily; this same list object is passed to the
         * listener.
         */
        private ArrayList<String> mTagIDs;
        private final OnClickListener mListener;


        public DestinationSecondClassicAdapter(Context context, OnClickListener clickListener){
            this.mContext = context;
            this.mListener = clickListener;
            mInflater = LayoutInflater.from(context);
        }

        public void setData(List<GetSecondClassicListData> getSecondClassicList){
            this.getSecondClassicList = getSecondClassicList;
            notifyDataSetChanged();
        }

        /**
         * Does nothing when the list is null or empty or no entry matches. Only the first entry
         * whose tag id equals tagID is selected.
         */
        public void setDefaultPosition(String tagID){
            if(getSecondClassicList != null && getSecondClassicList.size() > 0){
                for(int i = 0; i<getSecondClassicList.size(); i++){
                    GetSecondClassicListData getSecondClassic = getSecondClassicList.get(i);
                    if(getSecondClassic != null &&
                            TextUtils.equals(tagID,getSecondClassic.getTagId())){
                        if(mTagIDs == null){
                            this.mTagIDs = new ArrayList<>();
                        }
                        this.mTagIDs.add(tagID);
                        setSelectedPosition(i);
                        break;
                    }
                }

            }
        }

    /**
     * The parameter is an Integer, so remove(position) removes by value rather than by index; with
     * an int it would remove the element at that index instead.
     */
    private void setSelectedPosition(Integer position) {
        if (selectedPositionList == null){
            selectedPositionList = new ArrayList<>();
        }
        if (selectedPositionList.contains(position)){
            selectedPositionList.remove(position);
        }else {
            selectedPositionList.add(position);
        }
        // Rebinding every item makes getItemViewType run again, so the chip switches between the
        // common and pressed layouts.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 (pressed layout) for any position in selectedPositionList and 0 otherwise;
        // onCreateViewHolder depends on exactly these two values.
        if (selectedPositionList != null && selectedPositionList.size()>0){
            for (Integer integer :selectedPositionList){
                if (position == integer){
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
        public int getItemCount() {
            return getSecondClassicList == null ? 0 : getSecondClassicList.size();
        }

        @Override
        public ViewHolderCity onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolderCity holder;
            if (viewType == 0){
                View convertView = mInflater.inflate(R.layout.item_second_classic_list_common,null);
                holder = new ViewHolderCity(convertView);
            }else {
                View convertView = mInflater.inflate(R.layout.item_second_classic_list_pressure,null);
                holder = new ViewHolderCity(convertView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolderCity holder, final int position) {
            // The list is non-null here, because getItemCount returns 0 for a null list and no
            // item is bound.
            final GetSecondClassicListData getSecondClassicListData = getSecondClassicList.get(position);
            if(getSecondClassicListData != null) {
                String tagName = getSecondClassicListData.getTagName();
                // Only the displayed name changes. Because the GTM switch below uses this replaced
                // name, the "门票演出" case also covers entries named "景点门票".
                if(TextUtils.equals("景点门票",tagName)){
                    tagName = "门票演出";
                }
                // Concatenating with an empty string makes a null tag name show as "null" instead
                // of throwing.
                holder.tv_tag_name_text.setText("" + tagName);
                final String finalTagName = tagName;
                holder.rl_root_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mTagIDs == null){
                            mTagIDs = new ArrayList<>();
                        }
                        String tagId = getSecondClassicListData.getTagId();
                        // A click on an entry with an empty tag id leaves mTagIDs unchanged, but
                        // still calls the listener and toggles the position.
                        if (!TextUtils.isEmpty(tagId)){
                            if (mTagIDs.contains(tagId)){
                                mTagIDs.remove(tagId);
                            }else {
                                mTagIDs.add(tagId);
                            }
                        }
                        mListener.onItemClick(mTagIDs);
                        // Uses the position captured when this holder was bound;
                        // setSelectedPosition rebinds all items, so each click listener is
                        // replaced with a current one.
                        setSelectedPosition(position);
                        // report the clicked tag to GTM
                        switch (finalTagName == null ? "" : finalTagName){
                            case "门票演出":
                                GoogleGTM_U.sendV3event("termini_goods_list","secondary_type","ticket_ticket",0);
                                break;
                            case "温泉SPA":
                                // The SPA event depends on mTradeType from setSPAType: "29"
                                // reports ticket_SPA, "50" reports daytrip_SPA, and any other
                                // value, including null, reports nothing.
                                if(TextUtils.equals("29",mTradeType)){
                                    GoogleGTM_U.sendV3event("termini_goods_list","secondary_type","ticket_SPA",0);
                                }else if (TextUtils.equals("50",mTradeType)){
                                    GoogleGTM_U.sendV3event("termini_goods_list","secondary_type","daytrip_SPA",0);
                                }
                                break;
                            case "特色日游":
                                GoogleGTM_U.sendV3event("termini_goods_list","secondary_type","daytrip_daytrip",0);
                                break;
                            case "交通卡券":
                                GoogleGTM_U.sendV3event("termini_goods_list","secondary_type","ticket_traffic",0);
                                break;
                            case "美食餐厅":
                                GoogleGTM_U.sendV3event("termini_goods_list","secondary_type","ticket_food",0);
                                break;
                        }

                    }
                });
            }

        }
        /**
         * Read only when a "温泉SPA" chip is clicked, so it may be set any time before clicks.
         */
        public void setSPAType(String TradeType){
            this.mTradeType = TradeType;
        }
        /**
         * Both chip layouts must contain tv_tag_name_text and rl_root_layout, since one holder
         * class serves both view types.
         */
        class ViewHolderCity extends RecyclerView.ViewHolder {

            private TextView tv_tag_name_text;
            private LinearLayout rl_root_layout;


            public ViewHolderCity(View itemView) {
                super(itemView);
                tv_tag_name_text = (TextView) itemView.findViewById(R.id.tv_tag_name_text);
                rl_root_layout = (LinearLayout) itemView.findViewById(R.id.rl_root_layout);

            }

        }

    /**
     * Receives the adapter's current mTagIDs list after each toggle.
     */
    public interface OnClickListener {
        void onItemClick(ArrayList<String> mTagId);
    }
}
