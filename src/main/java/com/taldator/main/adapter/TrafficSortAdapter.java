/*
 * Shows a fixed list of six sort options, built from string resources when the adapter is created.
 * Each row holds a label and two direction words. The row at isSelectPosition is marked by
 * checking all five of its check boxes, and every other row is unchecked. setIsSelectPosition
 * moves the mark and redraws. Row 2 hides its trafficSortLinear view, and every other row shows
 * it.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.taldator.main.R;

import java.util.ArrayList;
import java.util.List;

public class TrafficSortAdapter  extends BaseAdapter {

    private List<SortData> sortDatas;
    /**
     * Starts at 0, so the first option is marked until the caller picks another; an index outside
     * 0..5 leaves every row unchecked.
     */
    private int isSelectPosition = 0;
    private final LayoutInflater mInflater;
    private final Context mContext;

    public TrafficSortAdapter(Context cxt){
        mInflater = LayoutInflater.from(cxt);
        mContext = cxt;
        // createData reads strings through mContext, so it must run after mContext is assigned on
        // the line above.
        createData();
    }

    public void setIsSelectPosition(int selectPosition){
        this.isSelectPosition = selectPosition;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // The list is built in the constructor, so this is always six; the null check only matters
        // if createData is skipped.
        return sortDatas == null ? 0 : sortDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return sortDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder vh;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_traffic_sort_view,null);
            vh = new SortViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (SortViewHolder) convertView.getTag();
        }
        // Only the third entry, the one labelled with trafficsortadapter_price, hides this view;
        // the else branch puts it back on rows that reuse a view from that entry.
        if(position == 2){
            vh.trafficSortLinear.setVisibility(View.GONE);
        }else{
            vh.trafficSortLinear.setVisibility(View.VISIBLE);
        }
        SortData sortData = sortDatas.get(position);
        // Only the label and the two direction words get text; cImg and cYes get only a checked
        // state.
        vh.cTime.setText(sortData.time);
        vh.cEarly.setText(sortData.early);
        vh.cLate.setText(sortData.late);
        // All five boxes are switched together so the whole selected row changes its checked look
        // at once and recycled rows are reset.
        if(position == isSelectPosition){
            vh.cEarly.setChecked(true);
            vh.cTime.setChecked(true);
            vh.cImg.setChecked(true);
            vh.cLate.setChecked(true);
            vh.cYes.setChecked(true);
        }else{
            vh.cEarly.setChecked(false);
            vh.cTime.setChecked(false);
            vh.cImg.setChecked(false);
            vh.cLate.setChecked(false);
            vh.cYes.setChecked(false);
        }

        return convertView;
    }


    /**
     * Fields are found once per inflated view and kept in its tag for reuse.
     */
    public class SortViewHolder {

        View trafficSortLinear;
        CheckBox cTime,cEarly,cImg,cLate,cYes;

        public SortViewHolder(View view) {
            trafficSortLinear = view.findViewById(R.id.trafficSortLinear);
            cTime = (CheckBox) view.findViewById(R.id.trafficSortItemTime);
            cEarly = (CheckBox) view.findViewById(R.id.trafficSortItemEarly);
            cImg = (CheckBox) view.findViewById(R.id.trafficSortItemImage);
            cLate = (CheckBox) view.findViewById(R.id.trafficSortItemLate);
            cYes = (CheckBox) view.findViewById(R.id.trafficSortItemYes);
        }
    }

    /**
     * Holds one option's text: time is the label, and early and late are the two words shown
     * beside it.
     */
    class SortData{
        public String late;
        public String early;
        public String time;
    }

    /**
     * List order is the contract: row indexes in getView and the value passed to
     * setIsSelectPosition both refer to positions in this list.
     */
    private void createData() {
        sortDatas = new ArrayList<SortData>();
        SortData sortData = new SortData();
        sortData.time = mContext.getString(R.string.trafficsortadapter_chufashijian);
        sortData.early = mContext.getString(R.string.trafficsortadapter_zao);
        sortData.late = mContext.getString(R.string.trafficsortadapter_wan);
        sortDatas.add(sortData);

        // Same label as the first entry with early and late swapped, so rows 0 and 1 show the same
        // key in opposite order.
        SortData sortData1 = new SortData();
        sortData1.time = mContext.getString(R.string.trafficsortadapter_chufashijian);
        sortData1.early = mContext.getString(R.string.trafficsortadapter_wan);
        sortData1.late = mContext.getString(R.string.trafficsortadapter_zao);
        sortDatas.add(sortData1);

        // Rows 2 and 3 each use the same two words in the same order, each under a different
        // label.
        SortData sortData2 = new SortData();
        sortData2.time = mContext.getString(R.string.trafficsortadapter_price);
        sortData2.early = mContext.getString(R.string.trafficsortadapter_di);
        sortData2.late = mContext.getString(R.string.trafficsortadapter_gao);
        sortDatas.add(sortData2);

        SortData sortData3 = new SortData();
        sortData3.time = mContext.getString(R.string.trafficsortadapter_shichang);
        sortData3.early = mContext.getString(R.string.trafficsortadapter_di);
        sortData3.late = mContext.getString(R.string.trafficsortadapter_gao);
        sortDatas.add(sortData3);

        // Rows 4 and 5 repeat the swap of rows 0 and 1 under another label; entry 5 swaps the
        // words shown in entry 4.
        SortData sortData4 = new SortData();
        sortData4.time = mContext.getString(R.string.trafficsortadapter_arrive_time);
        sortData4.early = mContext.getString(R.string.trafficsortadapter_zao);
        sortData4.late = mContext.getString(R.string.trafficsortadapter_wan);
        sortDatas.add(sortData4);

        SortData sortData5 = new SortData();
        sortData5.time = mContext.getString(R.string.trafficsortadapter_arrive_time);
        sortData5.early = mContext.getString(R.string.trafficsortadapter_wan);
        sortData5.late = mContext.getString(R.string.trafficsortadapter_zao);
        sortDatas.add(sortData5);
    }


}
