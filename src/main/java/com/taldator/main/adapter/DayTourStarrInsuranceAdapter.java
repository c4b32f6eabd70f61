/*
 * Backs a list of day-tour insurance options where at most one is meant to be picked at a time.
 * The caller hands in the list with setInsuranceLists, forwards row taps to
 * setInsuranceListsChecked, and reads the pick back with getCheckedInsurance. The checked flag
 * lives on each InsuranceList item itself, so the selection methods and getView all read and write
 * the same state. The sku count given at construction is printed next to every option except the
 * one whose id is "-1".
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.product.DTStarrCancelInsurancesResponseData;

import java.util.List;

public class DayTourStarrInsuranceAdapter extends BaseAdapter {
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    protected final LayoutInflater mInflater;

    protected Context mContext;
    protected List<DTStarrCancelInsurancesResponseData.InsuranceList> insuranceLists;
    /**
     * Number of units bought. getView shows it as a count in parentheses only when it is above
     * zero, so zero or a negative value hides the count.
     */
    protected int mSkuCount;

    public DayTourStarrInsuranceAdapter(Context context, int skuCount) {
        mContext = context;
        mSkuCount = skuCount;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 更新数据
     */
    public void setInsuranceLists(List<DTStarrCancelInsurancesResponseData.InsuranceList> insuranceLists) {
        // The list is kept by reference, not copied, so checked flags set later are written into
        // the caller's own items.
        this.insuranceLists = insuranceLists;
        notifyDataSetChanged();
    }

    /**
     * 选中保险
     * @param selectPosition 保险位置
     */
    public void setInsuranceListsChecked(int selectPosition){
        if(insuranceLists != null){
            for(int i = 0;i < insuranceLists.size(); i++){
                DTStarrCancelInsurancesResponseData.InsuranceList insuranceList = insuranceLists.get(i);
                // A tap on the already-checked row clears it and leaves nothing checked; a tap on
                // another row checks that row while the loop clears the rest. For example, with
                // row 1 checked, a tap on row 2 leaves only row 2 checked, and a second tap on row
                // 2 leaves none.
                if(i == selectPosition){
                    insuranceList.setChecked(!insuranceList.isChecked());//互斥选中
                } else {
                    insuranceList.setChecked(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获取选中保险
     */
    public DTStarrCancelInsurancesResponseData.InsuranceList getCheckedInsurance(){
        // Returns the first checked item in list order, or null when the list is unset or nothing
        // is checked.
        DTStarrCancelInsurancesResponseData.InsuranceList starrInsurance = null;
        if(insuranceLists != null){
            for(int i = 0;i < insuranceLists.size(); i++){
                DTStarrCancelInsurancesResponseData.InsuranceList insuranceList = insuranceLists.get(i);
                if(insuranceList.isChecked()){
                    starrInsurance = insuranceList;
                    break;
                }
            }
        }
        return starrInsurance;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for rows before setInsuranceLists
        // supplies data.
        return insuranceLists == null ? 0 : insuranceLists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_daytour_starr_insurance, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            // A recycled row already holds its ViewHolder in the tag, so findViewById runs only
            // when a row is first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DTStarrCancelInsurancesResponseData.InsuranceList insuranceList = insuranceLists.get(position);

        String name = insuranceList.getName();
        if(!TextUtils.isEmpty(name)){
            viewHolder.dt_starr_name.setText(name);
        }else{
            // Blank text is set explicitly because a recycled row would otherwise still show the
            // previous item's name; price and count below are cleared the same way.
            viewHolder.dt_starr_name.setText("");
        }

        String price = insuranceList.getPrice();
        if(!TextUtils.isEmpty(price)){
            // The price string is shown as received, prefixed by the cny1 string resource.
            viewHolder.dt_starr_price.setText(mContext.getString(R.string.cny1)+price);
        }else{
            viewHolder.dt_starr_price.setText("");
        }

        // "-1" 表示不需要保险
        if(mSkuCount > 0 && !"-1".equals(insuranceList.getInsurance_id())){
            viewHolder.dt_starr_count.setText("("+mSkuCount+"份)");
        }else{
            viewHolder.dt_starr_count.setText("");
        }

        // The icon follows the flag on the item, so every selection change must be followed by
        // notifyDataSetChanged to redraw.
        boolean ischeck = insuranceList.isChecked();
        if(ischeck){
            viewHolder.dt_starr_check.setImageResource(R.drawable.checkbox_plure_check);
        }else{
            viewHolder.dt_starr_check.setImageResource(R.drawable.check_normal);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView dt_starr_check;
        TextView dt_starr_name;
        TextView dt_starr_price;
        TextView dt_starr_count;

        public ViewHolder(View v) {
            dt_starr_check = (ImageView) v.findViewById(R.id.dt_starr_check);
            dt_starr_name = (TextView) v.findViewById(R.id.dt_item_starr_name);
            dt_starr_price = (TextView) v.findViewById(R.id.dt_starr_price);
            dt_starr_count = (TextView) v.findViewById(R.id.dt_starr_count);
        }
    }
}
