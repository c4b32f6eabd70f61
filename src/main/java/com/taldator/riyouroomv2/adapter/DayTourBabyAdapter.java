/*
 * Lists the baby travellers of a transfer booking, one row per TransferTraveller, each labelled
 * with its 1-based ordinal from a string resource and showing the traveller's name. setTravellers
 * supplies the list and a minimum count. getView shows a delete icon only while the list is longer
 * than that count. A tap calls delPerson, which removes the entry from the same list object the
 * caller passed in and then refreshes.
 */
package com.taldator.riyouroomv2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.TransferTraveller;

import java.util.List;

public class DayTourBabyAdapter extends BaseAdapter{
    
    private Context mContext;
    private List<TransferTraveller> mTravellers;
    private LayoutInflater mInflate;
    /**
     * Minimum number of rows: deletion is offered and performed only while the list size is above
     * this value.
     */
    private int mBabyCount;
    
    public DayTourBabyAdapter(Context context){
        mContext = context;
        mInflate = LayoutInflater.from(mContext);
    }
    
    /**
     * Keeps the caller's list by reference, so removals in delPerson change that same list.
     */
    public void setTravellers(List<TransferTraveller> travellers, int mBabyCount){
        this.mTravellers = travellers;
        this.mBabyCount = mBabyCount;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTravellers == null ? 0 : mTravellers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    private class ViewHolder{
        public TextView tv_name;
        public TextView tv_info;
        public ImageView del_icon;
        public TextView tv_note;
        public ViewHolder(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            del_icon = (ImageView) convertView.findViewById(R.id.del_icon);
            tv_note = (TextView) convertView.findViewById(R.id.tv_note);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = mInflate.inflate(R.layout.item_jiesongji_seleted_person, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // Reset on every bind because a recycled convertView may carry an earlier state; the note
        // line is never shown by this adapter.
        viewHolder.tv_note.setVisibility(View.GONE);
        
        final TransferTraveller transferTraveller = mTravellers.get(position);

        // Position 0 is shown as the first entry, so the ordinal passed to the string is position
        // + 1.
        viewHolder.tv_info.setText(mContext.getString(R.string.transfer_di_x_baby_contacts, position+1));
            
        String travellerName = transferTraveller.getTravellerName();
        if(!TextUtils.isEmpty(travellerName)){
            viewHolder.tv_name.setText(travellerName);
        }else{
            viewHolder.tv_name.setText("");
        }
        
        
        
        // A new listener is attached on each bind, so a recycled row deletes its current position,
        // not the one it was first built for.
        viewHolder.del_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPerson(position);
            }
        });
            
        // Example: with mBabyCount 2 and three travellers, every row shows the icon; after one
        // deletion the size is 2, and the refresh hides all icons.
        if (mTravellers.size()> mBabyCount) {
            viewHolder.del_icon.setVisibility(View.VISIBLE);
         } else {
             viewHolder.del_icon.setVisibility(View.GONE);
         }
        return convertView;
    }
    
    private void delPerson(int position) {
        // Rechecks the limit at tap time; when it is not exceeded, the list is only refreshed and
        // nothing is removed.
        if (mTravellers.size()> mBabyCount) {

            mTravellers.remove(position);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }
}
