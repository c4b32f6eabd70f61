/*
 * Shows destination search results from SearchList entries, each row filling four text views with
 * the Chinese name, English name, what it belongs to and its sign type. setData swaps the list and
 * refreshes, and rows are recycled through a ViewHolder kept as the view tag.
 */
package com.taldator.main.destination.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.search.SearchList;

import java.util.List;

public class NewDestinationSearchAdapter extends BaseAdapter {

    private Context mContext;
    protected final LayoutInflater mInflater;
    private List<SearchList> searchList;

    public NewDestinationSearchAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public void setData(List<SearchList> searchList) {
        this.searchList = searchList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before setData, gives zero rows.
        return searchList == null ? 0 : searchList.size();
    }

    @Override
    public SearchList getItem(int i) {
        // Returns null instead of throwing when no list has been set.
        return searchList == null ? null : searchList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.activity_destination_search_list_item, null);
            viewHolder = new ViewHolder(convertView);

            // Keeping the holder as the tag lets recycled rows reuse their looked-up views.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each bind overwrites all four fields, so a recycled row keeps nothing from its previous
        // position; entries must be non-null.
        SearchList SearchList = searchList.get(i);
        viewHolder.nameCnTxt.setText(SearchList.getNameCn());
        viewHolder.nameEnTxt.setText(SearchList.getNameEn());
        viewHolder.belongToTxt.setText(SearchList.getBelongTo());
        viewHolder.signTypeTxt.setText(SearchList.getSignType());

        return convertView;
    }

    private class ViewHolder {
        private TextView nameCnTxt;
        private TextView nameEnTxt;
        private TextView belongToTxt;
        private TextView signTypeTxt;

        /**
         * Looks up the four text views once, when the row is first inflated.
         */
        public ViewHolder(View view) {
            nameCnTxt = (TextView) view.findViewById(R.id.nameCnTxt);
            nameEnTxt = (TextView) view.findViewById(R.id.nameEnTxt);
            belongToTxt = (TextView) view.findViewById(R.id.belongToTxt);
            signTypeTxt = (TextView) view.findViewById(R.id.signTypeTxt);
        }
    }


}
